// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Lacks Bukkit's equals and hashCode, so two locations are equal only if they are the same object.
 */
public class Location {

    private World world;
    private double x;
    private double y;
    private double z;
    private float yaw;

    /**
     * The pitch is not kept by this stand-in.
     */
    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }
}
