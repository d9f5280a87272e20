// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
