// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

public interface CommandSender {
    String getName();
    boolean hasPermission(String name);
    void sendMessage(String message);
    void sendMessage(Component message);
}
