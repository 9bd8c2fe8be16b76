// Stand-in for PermissionsEx: one user a player name, kept while the server runs.
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {

    private static Map<String, PermissionUser> users = new HashMap<>();

    public static PermissionUser getUser(Player player) {
        return users.computeIfAbsent(player.getName(), name -> new PermissionUser());
    }
}
