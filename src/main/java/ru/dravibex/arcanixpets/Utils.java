package ru.dravibex.arcanixpets;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Static helpers: '&' colour codes, pet heads, and the point where a pet follows its owner.
 */
public class Utils {

    public static String replaceText(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<String> replaceList(List<String> list) {
        List<String> replaced = new ArrayList<>();
        for(String line : list)
            replaced.add(replaceText(line));
        return replaced;
    }

    /**
     * Builds a player head that wears the given base64 texture value, passed on as it is.
     */
    public static ItemStack getHead(String texture) {
        ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        profile.getProperties().put("textures", new Property("textures", texture));
        try {
            // SkullMeta has no setter for a profile, so it goes into the private field.
            Field field = meta.getClass().getDeclaredField("profile");
            field.setAccessible(true);
            field.set(meta, profile);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        head.setItemMeta(meta);
        return head;
    }

    /**
     * One block to the player's right, turning with the yaw. A small stand raised by 0.7 carries
     * its head at about shoulder height.
     */
    public static Location getPetLocation(Location location) {
        double yaw = Math.toRadians(location.getYaw());
        return new Location(location.getWorld(), location.getX() - Math.cos(yaw), location.getY() + 0.7, location.getZ() - Math.sin(yaw), location.getYaw(), 0);
    }
}
