/*
 * Keeps one PetGui per online player, created when the player joins and removed when they quit,
 * and routes the pet command, clicks in the pet menu and player movement to that player's entry. A
 * click on a pet slot does one of three things: it selects a pet the player already owns, or it
 * charges the economy, grants "pets.<slot>" and selects the pet, or it refuses when funds are
 * short. Slot 49 clears the selection. Each change of selection rewrites the lore on the old and
 * new icons through getItemStack. The command, click, move and quit handlers look the player up in
 * the map, so they rely on onJoin having added the entry first.
 */
package ru.dravibex.arcanixpets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PetListener implements Listener, CommandExecutor {

    /**
     * Registering here means that constructing this object is enough for it to start receiving
     * events.
     */
    public PetListener() {
        Bukkit.getServer().getPluginManager().registerEvents(this, ArcanixPets.getInstance());
    }

    /**
     * Keyed by the Player object and shared by every handler here. Entries exist from join to
     * quit, and getGuis exposes the same map.
     */
    private HashMap<Player, PetGui> guis = new HashMap<>();

    public HashMap<Player, PetGui> getGuis() {
        return guis;
    }

    /**
     * With no arguments and a player sender, this opens that player's stored menu. Any arguments,
     * or a sender that is not a player, gets the configured command message instead.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = Bukkit.getPlayer(sender.getName());
        if (args.length == 0 && sender instanceof Player) {
            guis.get(player).openInventory(player);
        } else {
            sender.sendMessage(ArcanixPets.getPrefix() + Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Messages.Command")));
        }
        return true;
    }

    @EventHandler
    public void onArmorStandManipulate(PlayerArmorStandManipulateEvent e) {
        // This cancels manipulation of every armor stand on the server, not only the stands used
        // for pets.
        e.setCancelled(true);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        guis.put(e.getPlayer(), new PetGui(e.getPlayer()));
    }

    @EventHandler
    public void onInventory(InventoryClickEvent e) {
        if (e.getClickedInventory() != null) {
            Player player = (Player) e.getWhoClicked();
            // The pet menu is recognised only by comparing the inventory title with Gui.GuiName
            // after replaceText. Changing that config value therefore changes which inventories
            // are handled here.
            if (e.getClickedInventory().getName().equals(Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.GuiName")))) {
                HashMap<Integer, Pet> pets = guis.get(player).getPets();
                // Cancelling before any branch stops items being moved in the menu, even on empty
                // slots. Raw slots count across the top and bottom inventories together.
                e.setCancelled(true);
                if (pets.containsKey(e.getRawSlot())) {
                    Pet pet = pets.get(e.getRawSlot());
                    PermissionUser user = PermissionsEx.getUser(player);
                    // Holding "pets.<slot>" is the record of ownership, so owned pets are selected
                    // without charging. The purchase below grants it.
                    if (user.has("pets." + pet.getSlot())) {
                        // The previous pet's icon goes back to the Gui.Select lore before the new
                        // pet gets Gui.Selected, so only one icon shows as selected.
                        if (pet.getGui().getCurrentPet() != null)
                            pet.getGui().getCurrentPet().updateIcon(getItemStack(pet.getGui().getCurrentPet(), Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.Select"))));
                        pet.updateIcon(getItemStack(pet, Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.Selected"))));
                        pet.setPet(player);
                        player.sendMessage(ArcanixPets.getPrefix() + Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Messages.Selected")).replace("%pet%", pet.getItem().getItemMeta().getDisplayName()));
                    } else if ((int) ArcanixPets.getEconomy().getBalance(player) >= pet.getCost()) {
                        ArcanixPets.getEconomy().withdrawPlayer(player, pet.getCost());
                        if (pet.getGui().getCurrentPet() != null)
                            pet.getGui().getCurrentPet().updateIcon(getItemStack(pet.getGui().getCurrentPet(), Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.Select"))));
                        pet.updateIcon(getItemStack(pet, Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.Selected"))));
                        pet.setPet(player);
                        // Granting the permission sends later clicks on this pet to the free
                        // branch above.
                        user.addPermission("pets." + pet.getSlot());
                        player.sendMessage(ArcanixPets.getPrefix() + Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Messages.Bought")).replace("%pet%", pet.getItem().getItemMeta().getDisplayName()).replace("%cost%", String.valueOf(pet.getCost())));
                    } else {
                        player.closeInventory();
                        player.sendMessage(ArcanixPets.getPrefix() + Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Messages.Enough")));
                    }
                    // Returning here means a click on a pet slot never reaches the slot-49 check
                    // below.
                    return;
                }
                // slot 49 is the button that removes the current pet
                if (e.getRawSlot() == 49) {
                    if (guis.get(player).getCurrentPet() != null) {
                        guis.get(player).getCurrentPet().removePet(player);
                        guis.get(player).getCurrentPet().updateIcon(getItemStack(guis.get(player).getCurrentPet(), Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Gui.Select"))));
                        // The current pet is cleared only after removePet and the icon reset,
                        // because both of those read getCurrentPet.
                        guis.get(player).setCurrentPet(null);
                        player.sendMessage(ArcanixPets.getPrefix() + Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Messages.Remove")));
                    } else {
                        player.closeInventory();
                        player.sendMessage(ArcanixPets.getPrefix() + Utils.replaceText(ArcanixPets.getInstance().getConfig().getString("Messages.NotSelected")));
                    }
                }
            }
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        // The active pet is removed while the entry can still be reached, because after
        // guis.remove the pet is no longer reachable through this map.
        if (guis.get(player).getCurrentPet() != null)
            guis.get(player).getCurrentPet().removePet(player);
        guis.remove(player);
    }

    private ItemStack getItemStack(Pet pet, String lore) {
        // A new stack is built from the pet's base item, and the status line is added after the
        // pet's own lore: lore ["Fast"] with "Selected" gives ["Fast", "Selected"].
        ItemStack itemTmp = new ItemStack(pet.getItem());
        ItemMeta metaTmp = itemTmp.getItemMeta();
        List<String> loreTmp = new ArrayList<>();
        loreTmp.addAll(pet.getLore());
        loreTmp.add(lore);
        metaTmp.setLore(loreTmp);
        itemTmp.setItemMeta(metaTmp);
        return itemTmp;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // PlayerMoveEvent also fires when the player only turns their head, so this lookup runs on
        // each of those events too.
        if (guis.get(e.getPlayer()).getCurrentPet() != null) {
            // Moves the pet's armor stand to a point derived from the player's location on every
            // move.
            guis.get(e.getPlayer()).getCurrentPet().getArmorStand().teleport(Utils.getPetLocation(e.getPlayer().getLocation()));
        }
    }
}
