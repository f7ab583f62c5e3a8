// Stand-in for the server API's CommandExecutor, not the real one.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args);
}
