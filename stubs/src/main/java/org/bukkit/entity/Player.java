// Stand-in for org.bukkit.entity.Player of the Bukkit 1.8.8 API: the members More-Core calls.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only a few of Bukkit's Player methods and extends only CommandSender.
 */
public interface Player extends CommandSender {

    String getDisplayName();

    void setDisplayName(String name);

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playEffect(Location location, Effect effect, int data);

    void kickPlayer(String message);

    void setScoreboard(Scoreboard scoreboard);
}
