/*
 * Models one pet: a head item carrying its display name, plus a cost, a GUI slot and base lore.
 * setPet makes it the GUI's current pet, first removing the previous one, and spawns a hidden
 * small armor stand wearing the head near the player; removePet despawns that stand and closes the
 * player's inventory.
 */
package ru.dravibex.arcanixpets;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Pet {

    private ItemStack item;
    private int cost;
    private int slot;
    private ArmorStand armorStand;
    private PetGui gui;
    /**
     * Holds a copy of the configured lore; PetGui copies it again before adding per-player lines,
     * so this list stays the base text.
     */
    private List<String> lore = new ArrayList<>();

    public Pet(String head, String name, int cost, PetGui gui, int slot, List<String> defLore) {
        this.gui = gui;
        this.slot = slot;
        this.cost = cost;
        lore.addAll(defLore);
        item = new ItemStack(Utils.getHead(head));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
    }

    public ItemStack getItem() {
        return item;
    }

    public List<String> getLore() {
        return lore;
    }

    public int getSlot() {
        return slot;
    }

    public void removePet(Player player) {
        if(armorStand != null)
            armorStand.remove();
        player.closeInventory();
    }

    public ArmorStand getArmorStand() {
        return armorStand;
    }

    public void setPet(Player player) {
        if(gui.getCurrentPet() != null)
            gui.getCurrentPet().removePet(player);
        gui.setCurrentPet(this);
        // The stand is invisible, small and gravity-free so only the helmet head shows, placed
        // where Utils.getPetLocation puts it relative to the player's position.
        armorStand = player.getWorld().spawn(Utils.getPetLocation(player.getLocation()), ArmorStand.class);
        armorStand.setVisible(false);
        armorStand.setSmall(true);
        armorStand.setGravity(false);
        armorStand.setHelmet(item);
        player.closeInventory();
    }

    public void updateIcon(ItemStack updateItem) {
        gui.getInventory().setItem(slot, updateItem);
    }

    public PetGui getGui() {
        return gui;
    }

    public int getCost() {
        return cost;
    }
}
