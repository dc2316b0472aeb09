// Stand-in for org.bukkit.plugin.java.JavaPlugin of the Bukkit 1.8.8 API: the base of a plug-in's
// main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The command of this plug-in's plugin.yml, or null for a name it does not declare. */
    public PluginCommand getCommand(String name) {
        PluginCommand command = Bukkit.getServer().commands.get(name.toLowerCase());
        return command != null && command.getPlugin() == this ? command : null;
    }
}
