// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.kyori.adventure.text.Component;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ItemStack {
    private ItemMeta meta;

    // Nothing reads the type back: every item the plug-in makes is paper.
    public ItemStack(Material type) {}

    public boolean hasItemMeta() { return meta != null; }
    public ItemMeta getItemMeta() { return meta != null ? meta : new Meta(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta;
        return true;
    }

    // One object holds the name, the lore and the item's persistent data.
    private static final class Meta implements ItemMeta, PersistentDataContainer {
        private Component displayName;
        private List<Component> lore;
        private final Map<NamespacedKey, Object> data = new HashMap<>();

        public Component displayName() { return displayName; }
        public void displayName(Component name) { displayName = name; }
        public List<Component> lore() { return lore; }
        public void lore(List<Component> lines) { lore = lines; }
        public PersistentDataContainer getPersistentDataContainer() { return this; }

        public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { data.put(key, value); }

        @SuppressWarnings("unchecked")
        public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) { return (C) data.get(key); }
    }
}
