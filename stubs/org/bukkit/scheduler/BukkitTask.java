// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.scheduler;

/** A scheduled task; nothing here reads it. */
public interface BukkitTask {}
