// Stand-in for a Minecraft server's inventory: a title and its slots.
package host;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

class HostInventory implements Inventory {

    private String title;
    private ItemStack[] items;

    HostInventory(int size, String title) {
        this.title = title;
        items = new ItemStack[size];
    }

    public String getName() {
        return title;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /**
     * The title, then a line a filled slot: slot, material, name and lore.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                ItemMeta meta = items[slot].getItemMeta();
                text.append("\n  ").append(slot).append(' ').append(items[slot].getType()).append(' ').append(meta.getDisplayName());
                if (meta.getLore() != null)
                    text.append(' ').append(meta.getLore());
            }
        }
        return text.toString();
    }
}
