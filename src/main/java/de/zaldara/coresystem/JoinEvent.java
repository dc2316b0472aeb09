/*
 * Handles each player join in three steps. It first gives the player a rank-coloured display name,
 * then sets or clears the join message, and then queues three delayed tasks for the tablist, the
 * titles, the actionbar and the welcome text. The display name must be set first because the join
 * message starts with it. The tasks run 2, 5 and 65 ticks after the join, in that order, even
 * though the code lists them as 2, 65 and 5. Each switch is read from FileManager at the moment it
 * is used.
 */
package de.zaldara.coresystem;

import de.zaldara.coresystem.API.ActionbarAPI;
import de.zaldara.coresystem.API.TitleAPI;
import de.zaldara.coresystem.Config.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // The variable is final so the delayed Runnables below can capture it.
        final Player p = e.getPlayer();

        // Uses the same first-match order as the chat format: rank.rang1 is tested first and
        // Rang11 is the fallback, but the RankColour prefixes are used here. With the switch off,
        // the display name is left untouched.
        if(FileManager.getString("Ranks.RankColourOn").contains("true")) {

            if(p.hasPermission("rank.rang1")) {
                p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang1") + p.getName());
            } else {
                if(p.hasPermission("rank.rang2")) {
                    p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang2") + p.getName());
                }
                else {
                    if(p.hasPermission("rank.rang3")) {
                        p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang3") + p.getName());
                    }
                    else {
                        if(p.hasPermission("rank.rang4")) {
                            p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang4") + p.getName());
                        }
                        else {
                            if(p.hasPermission("rank.rang5")) {
                                p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang5") + p.getName());
                            }
                            else {
                                if(p.hasPermission("rank.rang6")) {
                                    p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang6") + p.getName());
                                }
                                else {
                                    if(p.hasPermission("rank.rang7")) {
                                        p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang7") + p.getName());
                                    }
                                    else {
                                        if(p.hasPermission("rank.rang8")) {
                                            p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang8") + p.getName());
                                        }
                                        else {
                                            if(p.hasPermission("rank.rang9")) {
                                                p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang9") + p.getName());
                                            }
                                            else {
                                                if(p.hasPermission("rank.rang10")) {
                                                    p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang10") + p.getName());
                                                }
                                                else {
                                                    p.setDisplayName(FileManager.getString("Ranks.RankColour.Rang11") + p.getName());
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

        if(FileManager.getString("Core.JoinMessageOn").contains("true")) {
            // Uses the display name set above, so with colouring on the message reads as the Rang2
            // colour + name + ' ' + Core.JoinMessage for a rank.rang2 player.
            e.setJoinMessage(p.getDisplayName() + " " + FileManager.getString("Core.JoinMessage"));
        } else {
            // Only a value containing 'false' clears the message. A value with neither word leaves
            // the server's default join message in place.
            if(FileManager.getString("Core.JoinMessageOn").contains("false")) {
                e.setJoinMessage("");
            }
        }

        // Two ticks after the join, this sends the tablist header and footer, the first title, and
        // an actionbar line that goes out whatever the switches say.
        Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                if(FileManager.getString("Server.TablistOn").contains("true")) {
                    TitleAPI.sendTabTitle(p, FileManager.getString("Server.Tablist.Header"), FileManager.getString("Server.Tablist.Footer"));
                }
                if(FileManager.getString("Core.TitleOnJoin").contains("true")) {
                    TitleAPI.sendFullTitle(p, 25, 90, 0, FileManager.getString("Core.Title1"), FileManager.getString("Core.SubTitle1"));
                }
                // Within a second this line can be replaced by ActionbarAutoMessage, which resends
                // the actionbar every 20 ticks when it is enabled.
                ActionbarAPI.sendActionbar(p, Main.getInstance().pr + "§7Dein CoreSystem");
            }
            }, 2);

        // At 65 ticks, after the first title has been showing for a while, this sends the second
        // subtitle. The same Core.TitleOnJoin switch governs both titles, so turning it off
        // suppresses both.
        Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                if(FileManager.getString("Core.TitleOnJoin").contains("true")) {
                    TitleAPI.sendSubtitle(p, 0, 90, 0, FileManager.getString("Core.SubTitle2"));
                }
            }
        }, 65);

       // At 5 ticks, this sends three configured welcome lines framed by blank lines, each one
       // starting with the chat prefix.
       Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
           @Override
           public void run() {
               if(FileManager.getString("Core.WelcomeMessageOn").contains("true")){
                   p.sendMessage("");
                          p.sendMessage(Main.getInstance().pr + FileManager.getString("Core.WelcomeMessageLine1"));
                          p.sendMessage(Main.getInstance().pr + FileManager.getString("Core.WelcomeMessageLine2"));
                          p.sendMessage(Main.getInstance().pr + FileManager.getString("Core.WelcomeMessageLine3"));
                   p.sendMessage("");
               }
           }
       }, 5);

        }

}
