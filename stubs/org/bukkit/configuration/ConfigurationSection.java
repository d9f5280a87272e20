// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    boolean contains(String path);
    String getString(String path);
    String getString(String path, String def);
    List<String> getStringList(String path);
    boolean getBoolean(String path);
    boolean getBoolean(String path, boolean def);
    int getInt(String path, int def);
    ConfigurationSection getConfigurationSection(String path);
    void set(String path, Object value);
}
