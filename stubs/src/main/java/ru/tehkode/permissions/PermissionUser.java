// Stand-in for PermissionsEx: a user's permission nodes.
package ru.tehkode.permissions;

import java.util.HashSet;
import java.util.Set;

public class PermissionUser {

    private Set<String> permissions = new HashSet<>();

    /**
     * Matches exact nodes only, where PermissionsEx also resolves wildcards and groups.
     */
    public boolean has(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }
}
