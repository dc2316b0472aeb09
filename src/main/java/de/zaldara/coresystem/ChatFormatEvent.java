/*
 * Rewrites the chat format of each message when the Ranks.ChatFormat switch holds 'true'. The new
 * line is the rank prefix, the player name, a grey arrow and then the text. The rank is the first
 * of the permissions rank.rang1 to rank.rang10 that the player holds, checked in that order. A
 * player holding none of them gets the Rang11 prefix. With the switch off, the format is left as
 * the server set it.
 */
package de.zaldara.coresystem;

import de.zaldara.coresystem.Config.FileManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class ChatFormatEvent implements Listener {


    public static Plugin plugin;

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // The message becomes part of the format string, so '%' must be escaped
        String Msg = e.getMessage().replace("%", "%%");

        // This is a substring test, so any value that contains 'true' turns the format on.
        if(FileManager.getString("Ranks.ChatFormat").contains("true")) {

            // Order matters: a player holding both rank.rang2 and rank.rang5 gets the Rang2
            // prefix, because the lower number is tested first.
            if(p.hasPermission("rank.rang1")) {
                // The name and the message are built into the format string itself rather than
                // filled in later through placeholders. For example, Alex with rank.rang3 typing
                // '50% off' gets the Rang3 prefix + 'Alex§8 ➟ §750%% off', which the formatter
                // prints as '50% off'. §8 and §7 are colour codes for the arrow and the text.
                e.setFormat(FileManager.getString("Ranks.TabRank.Rang1") + p.getName() + "§8 ➟ " + "§7" + Msg);
            } else {
                if(p.hasPermission("rank.rang2")) {
                    e.setFormat(FileManager.getString("Ranks.TabRank.Rang2") + p.getName() + "§8 ➟ " + "§7" + Msg);
                }
                else {
                    if(p.hasPermission("rank.rang3")) {
                        e.setFormat(FileManager.getString("Ranks.TabRank.Rang3") + p.getName() + "§8 ➟ " + "§7" + Msg);
                    }
                    else {
                        if(p.hasPermission("rank.rang4")) {
                            e.setFormat(FileManager.getString("Ranks.TabRank.Rang4") + p.getName() + "§8 ➟ " + "§7" + Msg);
                        }
                        else {
                            if(p.hasPermission("rank.rang5")) {
                                e.setFormat(FileManager.getString("Ranks.TabRank.Rang5") + p.getName() + "§8 ➟ " + "§7" + Msg);
                            }
                            else {
                                if(p.hasPermission("rank.rang6")) {
                                    e.setFormat(FileManager.getString("Ranks.TabRank.Rang6") + p.getName() + "§8 ➟ " + "§7" + Msg);
                                }
                                else {
                                    if(p.hasPermission("rank.rang7")) {
                                        e.setFormat(FileManager.getString("Ranks.TabRank.Rang7") + p.getName() + "§8 ➟ " + "§7" + Msg);
                                    }
                                    else {
                                        if(p.hasPermission("rank.rang8")) {
                                            e.setFormat(FileManager.getString("Ranks.TabRank.Rang8") + p.getName() + "§8 ➟ " + "§7" + Msg);
                                        }
                                        else {
                                            if(p.hasPermission("rank.rang9")) {
                                                e.setFormat(FileManager.getString("Ranks.TabRank.Rang9") + p.getName() + "§8 ➟ " + "§7" + Msg);
                                            }
                                            else {
                                                if(p.hasPermission("rank.rang10")) {
                                                    e.setFormat(FileManager.getString("Ranks.TabRank.Rang10") + p.getName() + "§8 ➟ " + "§7" + Msg);
                                                }
                                                else {
                                                    // This is the fallback for a player holding none of
                                                    // the ten permissions; Rang11 has no permission of
                                                    // its own.
                                                    e.setFormat(FileManager.getString("Ranks.TabRank.Rang11") + p.getName() + "§8 ➟ " + "§7" + Msg);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
