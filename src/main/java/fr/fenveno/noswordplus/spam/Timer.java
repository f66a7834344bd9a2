/*
 * Runs the plugin's two scheduled checks on the main server thread. spamRun starts one repeating
 * task that every second compares each player's chat count with maxspampersecond. When the count
 * is reached, it warns the player and records a spam warning, then kicks or bans once enough
 * warnings build up. checkKickOrBan starts a repeating task per player that polls the kick and ban
 * flags set by the chat listener and carries the action out.
 */
package fr.fenveno.noswordplus.spam;

import fr.fenveno.noswordplus.Main;
import fr.fenveno.noswordplus.playermanager.PlayerManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class Timer {
    Main m;

    public Timer(Main m) {
        this.m = m;
    }

    public void spamRun() {

        // These config values are read once here, so edits to these keys apply only after the task
        // is started again.
        int maxspam = m.getConfig().getInt("maxspampersecond");
        int maxadvs = m.getConfig().getInt("maxsadvspambeforeaction");
        String nospam = m.getConfig().getString("advertisementspam").replaceAll("&", "§");
        String actions = m.getConfig().getString("actionspammessage").replaceAll("&", "§");

        // Runs every second: checks each player's message count, then resets it
        Bukkit.getServer().getScheduler().runTaskTimer(Main.instance, new Runnable() {
            public void run() {

                // Iterates over a copy, so removals from the shared list while players are kicked,
                // such as by the quit listener, cannot disturb the loop.
                for (PlayerManager pm : new ArrayList<PlayerManager>(m.pm)){

                    if (pm.getPlayer().hasPermission("noword.bypass.spam")) {
                        // bypassing players are not checked
                    } else {


                        // Example: with maxspampersecond 5 and maxsadvspambeforeaction 3, a player
                        // who sends 5 messages within one window is warned, and the third such
                        // window triggers the action.
                        if (pm.getNbrchat() >= maxspam) {

                            pm.getPlayer().sendMessage(m.getPrefix() + nospam);

                            pm.setNbrchat(0);

                            pm.addAdvSpam();


                            if (pm.getNbrAdvSpam() >= maxadvs) {
                                String sanc = m.getConfig().getString("actionspam");
                                if (sanc.equalsIgnoreCase("kick")) {
                                    pm.getPlayer().getWorld().strikeLightning(pm.getPlayer().getLocation().add(0, 2, 0));

                                    pm.getPlayer().kickPlayer(actions);
                                } else if (sanc.equalsIgnoreCase("ban")) {
                                    pm.getPlayer().getWorld().strikeLightning(pm.getPlayer().getLocation().add(0, 2, 0));
                                    pm.getPlayer().kickPlayer(m.getConfigString("banforspam", null, null));
                                    pm.getPlayer().sendMessage(m.getPrefix() + m.getConfigString("banforspam", null, null));
                                    pm.getPlayer().setBanned(true);
                                }
                            }
                        }
                    }
                    // Every entry, bypassing or not, starts the next one-second window at zero.
                    pm.setNbrchat(0);
                }
            }
                }, 0L, 20L);
    }


    /**
     * Polls once per second; each flag is cleared before the kick or ban, so a later tick does not
     * repeat the action.
     */
    public void checkKickOrBan(PlayerManager pm) {
        new BukkitRunnable() {

            @Override
            public void run() {
                if (!pm.getPlayer().isOnline())
                    cancel();

                if(pm.iskick) {
                    pm.getPlayer().getWorld().strikeLightning(pm.getPlayer().getLocation().add(0, 2, 0));
                
                    String kickforbadword = m.getConfig().getString("kickforbadword").replaceAll("&", "§");

                    pm.getPlayer().sendMessage(kickforbadword);
                    pm.iskick = false;
                    m.kickplayer(pm.getPlayer(), kickforbadword);
                } else if(pm.isban) {
                    pm.getPlayer().getWorld().strikeLightning(pm.getPlayer().getLocation().add(0, 2, 0));
                  
                    m.kickplayer(pm.getPlayer(), m.getConfigString("banforbadword", null, null));
                    pm.getPlayer().sendMessage(m.getPrefix() + m.getConfigString("banforbadword", null, null));
                    pm.isban = false;
                    pm.getPlayer().setBanned(true);
                }
            }
        }.runTaskTimer(Main.instance, 0L, 20L);
    }
}
