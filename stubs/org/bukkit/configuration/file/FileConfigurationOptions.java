// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private String header;

    // addDefault already writes a default into the config when the path is unset.
    public FileConfigurationOptions copyDefaults(boolean value) { return this; }

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public String header() { return header; }
}
