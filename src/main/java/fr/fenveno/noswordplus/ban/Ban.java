/*
 * Kicks a player with the banforbadword config message and then marks them banned.
 */
package fr.fenveno.noswordplus.ban;

import fr.fenveno.noswordplus.Main;

import org.bukkit.entity.Player;

public class Ban {

    Main m;

    public Ban(Main m) {
        this.m = m;
    }



    public void bigBan(Player bad) {
        bad.kickPlayer(m.getConfigString("banforbadword", null, null));
        bad.setBanned(true);
    }
}
