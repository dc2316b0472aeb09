/*
 * Intercepts three typed commands before the server runs them, with each command in its own
 * handler on the same event. Each test compares the whole message case-insensitively, so '/reload'
 * and '/RL' match but '/reload confirm' does not. Each handler acts only on its own commands, so
 * the order in which they are called does not matter.
 */
package de.zaldara.coresystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerPrePCommandEvent implements Listener {

    @EventHandler
    public void onReload(PlayerCommandPreprocessEvent e) {
        final Player p = e.getPlayer();
        String cmd = e.getMessage();
        if(cmd.equalsIgnoreCase("/reload") || cmd.equalsIgnoreCase("/rl")) {
            if(p.hasPermission("core.reload")) {
                // Cancels the typed command so that only this reload runs. Bukkit.reload is called
                // directly on this thread, and the closing message follows once it returns.
                e.setCancelled(true);
                Bukkit.broadcastMessage(" ");
                Bukkit.broadcastMessage(Main.getInstance().pr + "§cDer Server wird reloaded...");
                Bukkit.broadcastMessage(" ");
                Bukkit.reload();
                Bukkit.broadcastMessage(" ");
                Bukkit.broadcastMessage(Main.getInstance().pr + "§aReload abgeschlossen!");
            } else {
                p.sendMessage(Main.getInstance().pr + "ne alde");
            }
        }
    }

    @EventHandler
        public void onRestart(PlayerCommandPreprocessEvent e) {
            final Player p = e.getPlayer();
            String cmd = e.getMessage();
            if(cmd.equalsIgnoreCase("/restart")) {
                if(p.hasPermission("core.restarten")) {
                    // Cancels /restart for permitted players and points them to /restarten.
                    e.setCancelled(true);
                    p.sendMessage(Main.getInstance().pr + "§cSyntax Error: /restarten");
                } else {
                    p.sendMessage(Main.getInstance().pr + Main.getInstance().noperm);
                }
            }
        }

        @EventHandler
    public void onPlugins(PlayerCommandPreprocessEvent e) {
            final Player p = e.getPlayer();
            String cmd = e.getMessage();
            if(cmd.equalsIgnoreCase("/plugins") || cmd.equalsIgnoreCase("/pl")) {
                if(p.hasPermission("core.plugins")) {
                    p.sendMessage("");
                    p.sendMessage(Main.getInstance().pr + "§aDa du Administrator bist, hast du Rechte die Plugins einzusehen.");
                    p.sendMessage("");
                    // Explicitly uncancels the event, so a permitted player's /plugins goes
                    // through even if another handler cancelled it earlier.
                    e.setCancelled(false);
                } else {
                    // Players without core.plugins get the command blocked and receive the
                    // no-permission text.
                    e.setCancelled(true);
                    p.sendMessage(Main.getInstance().pr + Main.getInstance().noperm);
                }
            }
        }
}
