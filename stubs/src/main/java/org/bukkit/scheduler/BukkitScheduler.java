// Stand-in for the game server's plug-in API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Counts server ticks, 20 to a second; each task holds {next tick, period}. */
public class BukkitScheduler {
    final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + Math.max(delay, 1), period});
    }

    /**
     * Time passes only through this call; the real server ticks on its own.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick++;
            for (Runnable task : new ArrayList<>(tasks.keySet())) {
                long[] times = tasks.get(task);
                if (times != null && times[0] <= tick) {
                    times[0] += times[1];
                    task.run();
                }
            }
        }
    }
}
