// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
