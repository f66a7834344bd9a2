/*
 * Gives each joining player a fresh PlayerManager in Main's shared pm list, then hands the record
 * m.get(p) returns to a new Timer's checkKickOrBan; adding first lets that lookup find it.
 */
package fr.fenveno.noswordplus.events;

import fr.fenveno.noswordplus.Main;
import fr.fenveno.noswordplus.playermanager.PlayerManager;
import fr.fenveno.noswordplus.spam.Timer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    Main m;

    public PlayerJoin(Main m){
        this.m = m;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        m.pm.add(new PlayerManager(p));
        new Timer(m).checkKickOrBan(m.get(p));
    }
}
