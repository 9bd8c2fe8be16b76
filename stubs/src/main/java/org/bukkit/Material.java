// Stand-in for the Bukkit API: the materials that the plug-in names.
package org.bukkit;

public enum Material {
    BARRIER, SKULL_ITEM
}
