/*
 * Removes the leaving player's PlayerManager from the shared list, so its counters and flags are
 * dropped with the session.
 */
package fr.fenveno.noswordplus.events;

import fr.fenveno.noswordplus.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

    Main m;

    public PlayerQuit(Main m){
        this.m = m;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        if(m.pm.contains(m.get(p))) {
            m.pm.remove(m.get(p));
        }
    }
}
