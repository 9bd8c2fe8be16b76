// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends Entity {

    void setVisible(boolean visible);

    void setSmall(boolean small);

    void setGravity(boolean gravity);

    void setHelmet(ItemStack item);
}
