// Stand-in for org.bukkit.scoreboard.Scoreboard of the Bukkit 1.8.8 API.
package org.bukkit.scoreboard;

public interface Scoreboard {

    Team getTeam(String teamName);

    Team registerNewTeam(String name);
}
