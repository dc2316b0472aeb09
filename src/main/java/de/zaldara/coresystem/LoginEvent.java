/*
 * While maintenance is on, refuses login to any player lacking core.allowjoin and shows a
 * multi-line kick screen. It also tells the players already in chat which name tried to join.
 */
package de.zaldara.coresystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginEvent implements Listener {

    @EventHandler
    public void onLogin(PlayerLoginEvent e) {

        Player p = e.getPlayer();

        // Reads the flag cached in Main, so editing the config alone changes nothing until that
        // field is updated.
        if(Main.getInstance().wartungen) {
            if (!p.hasPermission("core.allowjoin")) {
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "\n" + "\n" + "\n" + "§8§m--------------------------------------------------" + " \n" + "\n" + "§bMore§3Core"  + "\n" + " " + "\n" + " " + "\n" + " §cDas Netzwerk befindet sich derzeit in §4Wartungsarbeiten!" + " \n" + " §7Bitte versuche es später erneut!" + " \n" + " " + "\n" + " " + "\n" + " " + "\n" + " §8§m---------------------------------------------------" + "\n" + "\n");

                // The refused player is not yet in the online list, so this broadcast reaches only
                // players already on the server.
                Bukkit.broadcastMessage(" ");
                Bukkit.broadcastMessage(Main.getInstance().pr + "§a" + p.getName() + " §7versuchte den Server zu betreten!");
                Bukkit.broadcastMessage(" ");
            }
        }

    }
}
