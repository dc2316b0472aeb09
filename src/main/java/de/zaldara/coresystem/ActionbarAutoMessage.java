/*
 * Runs a once-a-second task that rotates three configured actionbar lines for every online player,
 * or shows messageString instead whenever it is set. Two static counters carry the rotation
 * between runs, and they keep advancing even while the Core.ActionBarAutoMessage switch is off.
 * The switch is re-read from FileManager on each run.
 */
package de.zaldara.coresystem;

import de.zaldara.coresystem.API.ActionbarAPI;
import de.zaldara.coresystem.Config.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ActionbarAutoMessage {

    /*
     Help Variables
     */
    private static int scheduler;

    /*
     Intervall Variables
     */

    private static int time = 3;
    /**
     * Picks the line: 2 shows Actionbar3, 1 shows Actionbar2 and 0 shows Actionbar1, then the
     * count wraps back to 2.
     */
    private static int message = 2;

    /*
     Message
     */

    public static String messageString = "";


    public static void run() {
        // The first run comes after 20 ticks and then one every 20 ticks, which is once per second
        // at the normal rate of 20 ticks per second.
        scheduler = Bukkit.getScheduler().scheduleSyncRepeatingTask( Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                if(time > 0) {
                    time--;
                } else {
                    time = 3;

                    if(message > 0) {
                        message--;
                    } else {
                        message = 2;
                    }

                }

                for(Player all : Bukkit.getOnlinePlayers()) {

                    if(FileManager.getString("Core.ActionBarAutoMessage").contains("true")) {

                        if(messageString.equalsIgnoreCase("")) {
                            if(message == 0) {

                                ActionbarAPI.sendActionbar(all, FileManager.getString("Core.Actionbar1"));

                            }
                            if(message == 1) {

                                ActionbarAPI.sendActionbar(all, FileManager.getString("Core.Actionbar2"));

                            }
                            if(message == 2) {

                                ActionbarAPI.sendActionbar(all, FileManager.getString("Core.Actionbar3"));

                            }
                        } else {
                            ActionbarAPI.sendActionbar(all, messageString);
                        }

                    }
                }
            }
        }, 20, 20);
    }
}
