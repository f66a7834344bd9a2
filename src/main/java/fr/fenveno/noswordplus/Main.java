/*
 * Serves as the plugin's entry point. On enable it builds a PlayerManager for every online player
 * in the shared static list pm, starts each player's kick-or-ban polling task, registers the chat,
 * join and quit listeners, and starts the once-per-second spam check. The /noword command lists,
 * adds or removes entries in the config's wordlist and saves the config after each change.
 * Messages come from config keys with & turned into the § colour code. Other classes reach the
 * config, the prefix and per-player state through this class.
 */
package fr.fenveno.noswordplus;

import fr.fenveno.noswordplus.events.PlayerChat;
import fr.fenveno.noswordplus.events.PlayerJoin;
import fr.fenveno.noswordplus.events.PlayerQuit;
import fr.fenveno.noswordplus.playermanager.PlayerManager;
import fr.fenveno.noswordplus.spam.Timer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set in onEnable and used by Timer as the owning plugin for its scheduled tasks.
     */
    public static JavaPlugin instance;
    public boolean plugindown = false;

    /**
     * Holds one entry per tracked player and is shared by the listeners and Timer; get finds
     * entries by player identity.
     */
    public static ArrayList<PlayerManager> pm = new ArrayList<PlayerManager>();

    @Override
    public void onEnable() {
        instance = this;

        // Covers players already online when the plugin enables; each gets its own state entry and
        // its own kick-or-ban polling task.
        for (Player all : Bukkit.getOnlinePlayers()) {
            pm.add(new PlayerManager(all));

            new Timer(this).checkKickOrBan(get(all));

        }
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new PlayerChat(this), this);
        pm.registerEvents(new PlayerJoin(this), this);
        pm.registerEvents(new PlayerQuit(this), this);

        new Timer(this).spamRun();

        // Writes the bundled default config only when none exists yet, so an existing config keeps
        // its edits.
        saveDefaultConfig();


        getLogger().info("§2NoWordPluz enabled");

    }
    @Override
    public void onDisable() {
        plugindown = true;
        getLogger().info("§cNoWordPluz disabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {



        // Returns false for an unknown subcommand, or for add or remove without exactly one word,
        // so Bukkit shows the command's usage.
        if(label.equalsIgnoreCase("noword")){
            if(args.length == 0){
                sender.sendMessage("§cPlugin made by §3exampledev ! §cEnjoy");
                return true;
            } else if(args[0].equals("list")){
                afficherList(sender);
                return true;
            } else if(args[0].equals("add")){
                if(args.length == 2){
                    addWordToList(sender, args[1]);
                    return true;
                }
            } else if(args[0].equals("remove")){
                if(args.length == 2) {
                    removeWordToList(sender, args[1]);
                    return true;
                }

            }

        }
        return false;
    }

    public void afficherList(CommandSender p) {

        String listempty = getConfig().getString("wordlistisempty").replaceAll("&", "§");
       String list = getConfig().getString("list").replaceAll("&", "§");
       // %list is replaced with the list's toString form; for example, the words foo and bar give
       // "[foo, bar]".
       String fulllist = list.replace("%list", getConfig().getStringList("wordlist").toString());


        wordListVerif();
        List<String> wordlist = getConfig().getStringList("wordlist");



        if (wordlist.isEmpty()) {
            p.sendMessage(getPrefix() + listempty);
        } else {
            p.sendMessage(getPrefix() + fulllist);
        }

    }
    public void addWordToList(CommandSender p, String add) {

        wordListVerif();

        String wordiswordlist = getConfig().getString("wordiswordlist").replaceAll("&", "§");
        String wordadded = getConfig().getString("wordadded").replaceAll("&", "§");
        String fullladded = wordadded.replace("%word", add);

        List<String> wordlist = getConfig().getStringList("wordlist");

        // Matching is exact and case-sensitive, so "Foo" is added even when "foo" is present; the
        // new list is written back and saved to disk.
        if(wordlist.contains(add)) {
            p.sendMessage(getPrefix() + wordiswordlist);
        } else {
            wordlist.add(add);
            getConfig().set("wordlist", wordlist);
            saveConfig();
            p.sendMessage(getPrefix() + fullladded);
        }
    }
    public void removeWordToList(CommandSender p, String remove) {

        wordListVerif();


        String wordisnotinwordlist = getConfig().getString("wordisnotinwordlist").replaceAll("&", "§");
        String wordremove = getConfig().getString("wordremove").replaceAll("&", "§");
        String fulllremove = wordremove.replace("%word", remove);

        List<String> wordlist = getConfig().getStringList("wordlist");

        if(wordlist.contains(remove)) {
            wordlist.remove(remove);
            getConfig().set("wordlist", wordlist);
            saveConfig();
            p.sendMessage(getPrefix() + fulllremove);
        } else {
            p.sendMessage(getPrefix() + wordisnotinwordlist);
        }
    }

    public String getPrefix() {
        return getConfig().getString("prefix").replaceAll("&", "§");
    }

    public void wordListVerif() {
        if(getConfig().getStringList("wordlist") == null) {
            ArrayList<String> wordlist = new ArrayList<String>();
            getConfig().set("wordlist", wordlist);
            saveConfig();
        }
    }
    
    /**
     * Searches the list linearly, comparing by reference, and returns null when the player has no
     * entry.
     */
    public PlayerManager get(Player p) {
    	for(PlayerManager gm : pm) {
    		if(gm.getPlayer() == p) {
    			return gm;
    		}
    	}
    	return null;
    }
    
    /**
     * With both replacement arguments null, only & is converted to §. Otherwise areplace is passed
     * to replaceAll as a regular expression, so characters such as . or * in it act as pattern
     * syntax.
     */
    public String getConfigString(String way, String areplace, String replace) {
    	
    	if(areplace == null && replace == null) {
    		return getConfig().getString(way).replaceAll("&", "§");
    	} else {
    		String str = getConfig().getString(way).replaceAll("&", "§");
    		return str.replaceAll(areplace, replace);
    	}

    }
    
    public static void kickplayer(Player p, String msg) {

        p.kickPlayer(msg);
    }

}
