// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {

    double x;
    double y;
    double z;

    /**
     * Package-private and without world, yaw or pitch, unlike Bukkit's public constructors.
     */
    Location(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

}
