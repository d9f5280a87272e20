// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.inventory;

/** What a player sees of an open inventory; nothing here reads it. */
public interface InventoryView {}
