// Stand-in for the game server's plug-in API.
package org.bukkit;

public class World {
    /**
     * Only prints and returns nothing; Bukkit's returns the LightningStrike it spawns.
     */
    public void strikeLightning(Location location) {
        System.out.println("Lightning strikes at " + location);
    }
}
