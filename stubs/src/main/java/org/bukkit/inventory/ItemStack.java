// Stand-in for the Bukkit API: an item whose meta is copied on the way in and out, as a server does.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private Material type;
    private int amount;
    private short damage;
    private Meta meta = new Meta(null);

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.damage);
        setItemMeta(stack.meta);
    }

    public Material getType() {
        return type;
    }

    /**
     * Gives a meta for every type, air included, where Bukkit gives null for air.
     */
    public ItemMeta getItemMeta() {
        return new Meta(meta);
    }

    /**
     * Always returns true and accepts only this stub's own meta, where Bukkit returns false for
     * meta that does not fit the material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = new Meta((Meta) itemMeta);
        return true;
    }

    /**
     * One meta for every material; a head's texture sits in the private profile field.
     */
    private static final class Meta implements SkullMeta {

        private String displayName;
        private List<String> lore;
        private GameProfile profile;

        private Meta(Meta meta) {
            if (meta != null) {
                displayName = meta.displayName;
                setLore(meta.lore);
                profile = meta.profile;
            }
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }

        public List<String> getLore() {
            return lore == null ? null : new ArrayList<>(lore);
        }

        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }
    }
}
