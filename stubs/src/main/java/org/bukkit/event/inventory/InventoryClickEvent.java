// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {

    private HumanEntity whoClicked;
    private Inventory clickedInventory;
    private int rawSlot;
    private boolean cancelled;

    /**
     * Takes the player, inventory and slot directly, where Bukkit derives them from an
     * InventoryView.
     */
    public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int rawSlot) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.rawSlot = rawSlot;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
