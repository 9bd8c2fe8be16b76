// Stand-in for a Minecraft server's armor stand: its moves and removal are printed by the host.
package host;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

class HostStand implements ArmorStand {

    private Host host;
    private int id;
    private Location location;
    private boolean visible = true;
    private boolean small;
    private boolean gravity = true;
    private ItemStack helmet;

    HostStand(Host host, int id, Location location) {
        this.host = host;
        this.id = id;
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always returns true, where Bukkit returns false for a dead entity or one carrying
     * passengers.
     */
    public boolean teleport(Location location) {
        this.location = location;
        host.print("stand " + id + " moved to " + Host.format(location));
        return true;
    }

    public void remove() {
        if (host.stands.remove(this))
            host.print("stand " + id + " removed");
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setHelmet(ItemStack item) {
        helmet = item;
    }

    @Override
    public String toString() {
        return "stand " + id + " at " + Host.format(location) + " visible=" + visible + " small=" + small
                + " gravity=" + gravity + " helmet=" + (helmet == null ? null : helmet.getItemMeta().getDisplayName());
    }
}
