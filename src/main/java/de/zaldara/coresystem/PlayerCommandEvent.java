package de.zaldara.coresystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Answers a command the server does not know with a German notice, in place of the server's
 * "Unknown command".
 */
public class PlayerCommandEvent implements Listener {

    @EventHandler
    public void onUnknownCommand(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        // The name without '/' and arguments. The help map has a topic for every command the
        // server knows, its own and those of the plugins.
        String name = e.getMessage().split(" ")[0].substring(1);
        if(Bukkit.getHelpMap().getHelpTopic("/" + name) == null) {
            e.setCancelled(true);
            p.sendMessage(Main.getInstance().pr + "§cDer Command §e/" + name + " §cexistiert nicht!");
        }
    }
}
