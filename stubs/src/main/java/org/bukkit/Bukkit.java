// Stand-in for the Bukkit API: the static door to the running server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Replaces any earlier server, where Bukkit throws once a server is set.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return server.createInventory(owner, size, title);
    }
}
