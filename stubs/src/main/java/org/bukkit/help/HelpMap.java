// Stand-in for org.bukkit.help.HelpMap of the Bukkit 1.8.8 API: a topic for every command the
// server knows, as "/name".
package org.bukkit.help;

public interface HelpMap {

    HelpTopic getHelpTopic(String topicName);
}
