// Stand-in for org.bukkit.scoreboard.Team of the Bukkit 1.8.8 API.
package org.bukkit.scoreboard;

public interface Team {

    void setPrefix(String prefix);

    void addEntry(String entry);

    void unregister();
}
