// Stand-in for the game server's plug-in API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        // Returns a mutable snapshot copy, unlike Bukkit, whose collection is a live unmodifiable
        // view.
        return new ArrayList<>(server.players.values());
    }
}
