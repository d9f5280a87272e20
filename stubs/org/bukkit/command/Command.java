// Stand-in for the Paper API, which is not served here: only what ChatHistoryEnhanced calls.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) { this.name = name; }

    public String getName() { return name; }
}
