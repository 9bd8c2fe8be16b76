/*
 * Builds one player's 54-slot pet menu. It creates the inventory, registers a fixed set of pets
 * keyed by slot with names, costs and lore read from the config, then writes each pet's icon into
 * its slot and a barrier button at slot 49. Icon lore depends on the viewing player's permissions,
 * so each player needs their own PetGui. The GUI also tracks which pet is active; Pet.setPet
 * updates that and ArcanixPets.onDisable reads it to despawn the pet.
 */
package ru.dravibex.arcanixpets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PetGui {

    /**
     * Holds this player's menu; Pet.updateIcon writes into it by slot, so it must exist before the
     * icon loop runs.
     */
    private Inventory inventory;
    /**
     * Maps inventory slot to pet; every key equals the slot passed to that Pet, so a slot number
     * finds the pet whose icon sits there.
     */
    private HashMap<Integer, Pet> pets = new HashMap<>();
    /**
     * Null until a pet is chosen; Pet.setPet replaces it after removing the previous pet's stand.
     */
    private Pet currentPet = null;

    public PetGui(Player player) {
        // 54 slots make six rows of nine; the player is the holder and the title is Gui.GuiName
        // passed through Utils.replaceText.
        inventory = Bukkit.createInventory(player, 54, Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.GuiName")));
        // Each entry passes a head string for Utils.getHead, the Name, Cost and Lore from the
        // pet's section under Pets, this GUI and the slot; a missing Cost reads as 0 through
        // getInt. The first row of icons is slots 10 to 16, row 1 columns 1 to 7, since 10 = 1 × 9
        // + 1.
        pets.put(10, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTQ3MzIyZjgzMWUzYzE2OGNmYmQzZTI4ZmU5MjUxNDRiMjYxZTc5ZWIzOWM3NzEzNDlmYWM1NWE4MTI2NDczIn19fQ==", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Bee.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Bee.Cost"), this, 10, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Bee.Lore"))));
        pets.put(11, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjk2MjczNzBmZWRiZDBiYWU3YmFlNmQ2Zjg1ODM1NTU3NjM3ODljMWJkOTNmYTYzOWNmYTNkZmQ0OGUzNDg1MCJ9fX0=", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Bird.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Bird.Cost"), this, 11, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Bird.Lore"))));
        pets.put(12, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDhjZGQ0ZjI4NTYzMmMyNWQ3NjJlY2UyNWY0MTkzYjk2NmMyNjQxYjE1ZDliZGJjMGExMTMwMjNkZTc2YWIifX19", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Panda.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Panda.Cost"), this, 12, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Panda.Lore"))));
        pets.put(13, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTJlNTQ4NDA4YWI3NWQ3ZGY4ZTZkNWQyNDQ2ZDkwYjZlYzYyYWE0ZjdmZWI3OTMwZDFlZTcxZWVmZGRmNjE4OSJ9fX0=", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Turtle.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Turtle.Cost"), this, 13, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Turtle.Lore"))));
        pets.put(14, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzZkMTQ5ZTRkNDk5OTI5NjcyZTI3Njg5NDllNjQ3Nzk1OWMyMWU2NTI1NDYxM2IzMjdiNTM4ZGYxZTRkZiJ9fX0=", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Clownfish.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Clownfish.Cost"), this, 14, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Clownfish.Lore"))));
        pets.put(15, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWVhNzU5Zjk3OWI5YjhlYTgzMWNhN2UyZDY2ZGYxNDgyOTNmMWE1MTQ3OTgzYjUyYzQ4ZWZlMmMzMTVlIn19fQ==", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Penguin.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Penguin.Cost"), this, 15, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Penguin.Lore"))));
        pets.put(16, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzA3ZGFiMmNiZWJlYTUzOWI2NGQ1YWQyNDZmOWNjYzFmY2RhN2FhOTRiODhlNTlmYzI4Mjk4NTJmNDYwNzEifX19", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Parrot.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Parrot.Cost"), this, 16, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Parrot.Lore"))));
        // Second row of icons: slots 19 to 25 line up under 10 to 16, since 19 = 2 × 9 + 1.
        pets.put(19, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmViZjdiNmUxZTY1MzRkODU4ZDRhZjA4MTM1OGM4ZTNjZGE3ZDQ4NzYxM2FiYjY1ODBhZmYzZjE4NTE0M2EifX19", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Puppy.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Puppy.Cost"), this, 19, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Puppy.Lore"))));
        pets.put(20, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzgyZWI1MjJkNTQ4NWM5Yjc0ZDU3M2M0ODM1NGM2ODVkZjc4Y2EyNGQ5NTY2N2E2NWU1NWU4YzU5MTlmYyJ9fX0=", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Mouse.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Mouse.Cost"), this, 20, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Mouse.Lore"))));
        pets.put(21, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTRkODE2YTQ3NWIzZjMxM2I2MjBkNjViZjkzNTg5MzFiNDZhZjljOGY0ZTdjOWFlNjQ3MDg4ODBiZWE2YmUifX19", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Chick.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Chick.Cost"), this, 21, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Chick.Lore"))));
        pets.put(22, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjZmZWI3NjFiMmY1OWZhYmU1Y2MzY2M4MmE5MzRiNTM0ZWE5OWVkYjkxMzJjY2RhOWY0ODRiZDU5ODZkNyJ9fX0", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Fox.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Fox.Cost"), this, 22, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Fox.Lore"))));
        pets.put(23, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzY2OTdlMjViODgwY2I3ZWU1YjgzY2EyZjVjMjhmNjI4YWEyOTMzZTVkNDMwZDI2ODMxNmY4NTRlNTA0ODhiIn19fQ", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Leon.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Leon.Cost"), this, 23, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Leon.Lore"))));
        pets.put(24, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjJjNjRmMjUxNzM2Yzk5MmRmNDhjOGM0YjI4YjQyZWE0MTI1ZWUyOTVjOWY5YmRjZmUwNDliZWZkZWE0MmVlIn19fQ", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Enot.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Enot.Cost"), this, 24, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Enot.Lore"))));
        pets.put(25, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWE5MTRkYTE1MmRlMmVhOGRkZGU2YmYyOGYzYWI1OWZkMzBlODYzNDY3ZWQwNmFmYTZiZDI2YjlmMDEifX19", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Hippo.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Hippo.Cost"), this, 25, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Hippo.Lore"))));
        // Third row holds only three pets: slots 28 to 30 are row 3, columns 1 to 3.
        pets.put(28, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDg3NWViNDVhY2EzNGE0ZDI0YzNkYzEzOTVmYzAyMGNjZjM3ZjgyNWExN2IwNTRhMjJmZDI0YjE4OWMyNGMifX19", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Pig.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Pig.Cost"), this, 28, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Pig.Lore"))));
        pets.put(29, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODVlZjY3ODVlMGUzZjBhMWRjOGFmYWRhNzk4NjhmNTU5NTQ1NzI2ZjI5NTQ2YjFjYTlhNjM2M2FjNWZhZjMifX19", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Elephant.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Elephant.Cost"), this, 29, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Elephant.Lore"))));
        pets.put(30, new Pet("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmY2NjE5NjFkYTg2ODk4M2M5YmZiMmU4NTA3MzI3ODM1OTg0OGY2ZjM1Y2FkZGFhMzBjNGM1ZTRhM2U4In19fQ", Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Pets.Owl.Name")), ArcanixPets.getInstance().getConfig().getInt("Pets.Owl.Cost"), this, 30, Utils.replaceList(ArcanixPets.getInstance().getConfig().getStringList("Pets.Owl.Lore"))));
        // HashMap order is unspecified, but each icon goes to its own slot, so the order of this
        // loop does not change the result.
        for(Map.Entry<Integer, Pet> pair : pets.entrySet()) {
            // Copying the pet item keeps the per-player lore off the head that setPet puts on the
            // armor stand.
            ItemStack item = new ItemStack(pair.getValue().getItem());
            ItemMeta meta = item.getItemMeta();
            // A fresh list starts from the pet's base lore so the appended lines never accumulate
            // in the Pet's own list.
            List<String> lore = new ArrayList<>();
            lore.addAll(pair.getValue().getLore());
            // Permission is per slot, e.g. the pet at slot 12 needs "pets.12"; holders see the
            // Gui.Select line instead of a price.
            if(player.hasPermission("pets." + pair.getKey()))
                lore.add(Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.Select")));
            else {
                // The %cost% placeholder is replaced after Utils.replaceText with the pet's
                // integer cost, so a cost of 500 shows as "500" in the Gui.Cost line.
                lore.add(Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.Cost")).replace("%cost%", String.valueOf(pair.getValue().getCost())));
                // An empty lore line spaces the price from the Gui.Buy line.
                lore.add("");
                lore.add(Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.Buy")));
            }
            meta.setLore(lore);
            item.setItemMeta(meta);
            // updateIcon writes into this GUI's inventory at the pet's own slot.
            pair.getValue().updateIcon(item);
        }
        // A barrier item whose display name comes from Gui.Remove.
        ItemStack removePet = new ItemStack(Material.BARRIER);
        ItemMeta meta = removePet.getItemMeta();
        meta.setDisplayName(Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.Remove")));
        removePet.setItemMeta(meta);
        // Slot 49 is the middle of the bottom row: 5 × 9 + 4.
        inventory.setItem(49, removePet);
    }

    public Pet getCurrentPet() {
        return currentPet;
    }

    /**
     * Only stores the reference; removing the old pet's stand is done by Pet.setPet before it
     * calls this.
     */
    public void setCurrentPet(Pet pet) {
        currentPet = pet;
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<Integer, Pet> getPets() {
        return pets;
    }

    /**
     * Opens the inventory held in the field, so icons set in the constructor are what the player
     * sees.
     */
    public void openInventory(Player player) {
        player.openInventory(inventory);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
