// Stand-in for the game server's plug-in API.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void kickPlayer(String message) {
        System.out.println(name + " was kicked: " + message);
        Bukkit.getServer().quit(name);
    }

    public void setBanned(boolean banned) {
        if (banned && Bukkit.getServer().banned.add(name)) {
            System.out.println(name + " was banned");
        }
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    public World getWorld() {
        return new World();
    }

    /**
     * Always 0, 64, 0, whereas Bukkit gives the player's current position.
     */
    public Location getLocation() {
        return new Location(0, 64, 0);
    }
}
