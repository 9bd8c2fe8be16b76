// Stand-in for a Minecraft server's player: what it is sent and shown is printed by the host.
package host;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

import ru.tehkode.permissions.bukkit.PermissionsEx;

class HostPlayer implements Player {

    private Host host;
    private String name;
    private Location location;
    Inventory open;

    HostPlayer(Host host, String name) {
        this.host = host;
        this.name = name;
        location = new Location(host, 0, 64, 0, 0, 0);
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        host.print("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return PermissionsEx.getUser(this).has(permission);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds and fires no teleport event, unlike Bukkit.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void remove() {
    }

    /**
     * Returns null, where Bukkit returns the opened view.
     */
    public InventoryView openInventory(Inventory inventory) {
        open = inventory;
        host.print("[" + name + "] opens " + inventory);
        return null;
    }

    public void closeInventory() {
        if (open != null)
            host.print("[" + name + "] closes " + open.getName());
        open = null;
    }
}
