/*
 * Checks each chat message against the config wordlist and counts the message for the spam timer.
 * For players without noword.bypass, it cancels the message and sends one warning per matching
 * word. Warnings accumulate in the player's PlayerManager. Once they pass maxadvertisement, the
 * configured action only sets a flag, and Timer's per-player polling task acts on it.
 */
package fr.fenveno.noswordplus.events;

import fr.fenveno.noswordplus.Main;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

    Main m;

    public PlayerChat(Main m) {
        this.m = m;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String msg = e.getMessage();

        String notpass = m.getConfig().getString("advertisement").replaceAll("&", "§");
        // Computed before this message's increment, so a player with 2 earlier warnings sees "3"
        // in the %advertisement placeholder.
        int adv = m.get(p).getNbrAdvBadWord() + 1;
        int maxadv = m.getConfig().getInt("maxadvertisement");

        String maxadvstring = String.valueOf(maxadv);
        String advstring = String.valueOf(adv);

        String notpasssemifull = notpass.replaceAll("%advertisement", advstring);
        String fullnotpass = notpasssemifull.replaceAll("%maxadvertisement", maxadvstring);

        m.wordListVerif();
        m.get(p).addnbrchat();

        List<String> wordlist = m.getConfig().getStringList("wordlist");


        // Each matching word counts as a separate warning and sends its own message, so one
        // message containing two listed words adds 2 warnings.
        for (String word : wordlist) {
            if (msg.contains(word)) {
                if (p.hasPermission("noword.bypass")) {
                } else {
                    m.get(p).addAdvBadWord();
                    e.setCancelled(true);
                    p.sendMessage(m.getPrefix() + fullnotpass);


                    // The actual kick or ban is carried out by the per-player task in Timer
                    if (m.get(p).getNbrAdvBadWord() > maxadv) {
                        String action = m.getConfig().getString("action");
                        if (action.equalsIgnoreCase("kick")) {
                     
                            m.get(p).iskick = true;
                        } else if (action.equalsIgnoreCase("ban")) {
                          
                            m.get(p).isban = true;
                        }

                    }
                }
            }
        }
    }
}
