// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.entity;

import java.util.UUID;

public interface Player extends HumanEntity {
    UUID getUniqueId();
}
