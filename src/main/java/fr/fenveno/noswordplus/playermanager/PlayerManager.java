/*
 * Holds one player's counters: chat messages in the current second, spam warnings and bad-word
 * warnings. It also holds the kick and ban flags, which the chat listener sets and Timer consumes.
 */
package fr.fenveno.noswordplus.playermanager;

import org.bukkit.entity.Player;

public class PlayerManager {

    Player p;
    public PlayerManager(Player p) {
        this.p = p;
    }
    
    /**
     * Timer's spam task resets this to zero every second.
     */
    int nbrchat;
    int nbrAdvSpam;
    int nbrAdvBadWord;
    
    public boolean iskick = false;
    public boolean isban = false;
    
    public void addnbrchat() {
    	this.nbrchat++;
    }
    
    public Player getPlayer() {
    	return this.p;
    }
    
    public int getNbrchat() {
    	return this.nbrchat;
    }
    
    public void addAdvSpam() {
    	this.nbrAdvSpam ++;
    }
    
    public int getNbrAdvSpam() {
    	return this.nbrAdvSpam;
    }
    
    public void addAdvBadWord() {
    	this.nbrAdvBadWord ++;
    }
    
    public int getNbrAdvBadWord() {
    	return this.nbrAdvBadWord;
    }
    
    public void setNbrchat(int nbr) {
    	this.nbrchat = nbr;
    }
    
}
