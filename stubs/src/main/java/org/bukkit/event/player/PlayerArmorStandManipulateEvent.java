// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerArmorStandManipulateEvent extends PlayerEvent {

    private boolean cancelled;

    /**
     * Takes only the player, unlike Bukkit's constructor.
     */
    public PlayerArmorStandManipulateEvent(Player player) {
        super(player);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
