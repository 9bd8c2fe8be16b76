// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {

    Player getPlayer(String name);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    PluginCommand getPluginCommand(String name);
}
