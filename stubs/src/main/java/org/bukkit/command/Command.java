// Stand-in for org.bukkit.command.Command of the Bukkit 1.8.8 API.
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
