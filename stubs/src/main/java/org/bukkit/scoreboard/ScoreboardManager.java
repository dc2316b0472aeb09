// Stand-in for org.bukkit.scoreboard.ScoreboardManager of the Bukkit 1.8.8 API.
package org.bukkit.scoreboard;

public interface ScoreboardManager {

    Scoreboard getMainScoreboard();
}
