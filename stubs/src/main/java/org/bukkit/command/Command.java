// Stand-in for the game server's plug-in API.
package org.bukkit.command;

/**
 * Carries no name or execute method, unlike Bukkit's abstract Command.
 */
public class Command {
}
