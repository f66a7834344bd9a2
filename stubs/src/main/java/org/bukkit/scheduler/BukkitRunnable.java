// Stand-in for the game server's plug-in API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public void cancel() {
        Bukkit.getServer().getScheduler().tasks.remove(this);
    }

    /**
     * Returns no task and doesn't refuse a second scheduling, which Bukkit's does by throwing.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Bukkit.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
    }
}
