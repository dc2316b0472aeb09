// Stand-in for org.bukkit.help.HelpTopic of the Bukkit 1.8.8 API.
package org.bukkit.help;

public abstract class HelpTopic {
}
