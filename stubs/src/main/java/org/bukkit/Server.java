// Stand-in for the game server: loads one plug-in as the server does, and plays it from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * A class that loads and drives the plug-in itself, whereas Bukkit's Server is an interface the
 * server software implements.
 */
public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    public final Set<String> banned = new HashSet<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final JavaPlugin plugin;
    private final Set<String> commands;

    /** Enables the plug-in named by the loader's plugin.yml, its data folder in parent. */
    public Server(ClassLoader loader, File parent) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        commands = ((Map<String, Object>) description.get("commands")).keySet();
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(parent, (String) description.get("name"));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Player join(String name, String... permissions) {
        if (banned.contains(name)) {
            System.out.println(name + " is banned from this server");
            return null;
        }
        Player player = new Player(name, permissions);
        players.put(name, player);
        System.out.println(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Text starting with / is a command; the name console runs it from the server console. */
    public void chat(String name, String text) {
        Player player = players.get(name);
        if (text.startsWith("/")) {
            String[] words = text.substring(1).split(" ");
            if (commands.contains(words[0])) {
                // The Command passed is an empty object and the console is a bare println lambda,
                // where Bukkit passes the registered command and a ConsoleCommandSender.
                plugin.onCommand(name.equals("console") ? System.out::println : player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
            } else {
                player.sendMessage("Unknown command.");
            }
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        // Dispatched on the caller's thread, whereas a real server fires this event asynchronously
        // for player chat.
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            System.out.println("<" + name + "> " + text);
        }
    }

    public void quit(String name) {
        Player player = players.remove(name);
        if (player != null) {
            System.out.println(name + " left the game");
            pluginManager.callEvent(new PlayerQuitEvent(player));
        }
    }

    public void stop() {
        for (String name : new ArrayList<>(players.keySet())) {
            quit(name);
        }
        plugin.onDisable();
    }

    /** args[0]: the plug-in's jar. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        File jar = new File(args[0]).getAbsoluteFile();
        Server server = new Server(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" ", 3);
            try {
                switch (words[0]) {
                    case "join" -> server.join(words[1], words.length > 2 ? words[2].split(" ") : new String[0]);
                    case "chat" -> server.chat(words[1], words[2]);
                    case "quit" -> server.quit(words[1]);
                    case "wait" -> server.scheduler.tick(20 * Integer.parseInt(words[1]));
                    default -> System.out.println("Unknown line");
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
