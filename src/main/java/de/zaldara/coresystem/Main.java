/*
 * Plugin entry point that holds the state other classes read through getInstance: the chat prefix,
 * the no-permission text, the maintenance flag and the fetched version text. onEnable sets the
 * instance, fetches the published version, prepares the config, starts the actionbar rotation and
 * greets online players. It then binds the command executors, registers the listeners including
 * this class, caches the maintenance flag, prints a console banner and reports whether the fetched
 * text names version 1.5. onJoin uses the same version text to warn admins of an update, and
 * onDisable announces the shutdown.
 */
package de.zaldara.coresystem;

import de.zaldara.coresystem.API.ActionbarAPI;
import de.zaldara.coresystem.API.TitleAPI;
import de.zaldara.coresystem.Commands.AlarmCMD;
import de.zaldara.coresystem.Commands.AntonCMD;
import de.zaldara.coresystem.Commands.BroadcastCMD;
import de.zaldara.coresystem.Commands.ChatClearCMD;
import de.zaldara.coresystem.Commands.HelpCMD;
import de.zaldara.coresystem.Commands.ZaldaRaCMD;
import de.zaldara.coresystem.Commands.RestartCMD;
import de.zaldara.coresystem.Commands.ShutdownCMD;
import de.zaldara.coresystem.Commands.WartungenCMD;
import de.zaldara.coresystem.Config.FileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Set in onEnable; getInstance returns null before that, so other classes must not call it
     * earlier.
     */
    public static Main instance;
    /**
     * Chat prefix with § colour codes, put in front of messages in the other classes.
     */
    public String pr = "§bMore§3Core §8● §r";
    public String noperm = "§cDu hast keine Rechte um diesen Command zu benutzen!";
    /**
     * Maintenance flag that LoginEvent checks on every login.
     */
    public boolean wartungen;
    /**
     * Raw page text from checkVersion, compared by substring. It stays null when the fetch fails.
     */
    public String version;
    public String mainversion = "false";


    @Override
    public void onEnable() {

        // This must come first, because the broadcast below and the actionbar task reach this
        // object through getInstance.
        this.instance = this;

        try {
            // The fetch runs synchronously during enable, so a slow page delays startup. Both
            // exceptions are swallowed, which leaves version null.
            checkVersion(new URL("http://updates.example/core/update.html"));
        } catch (MalformedURLException e) {
            //error
        } catch (IOException e) {
            //error
        }

        // Runs before the rotation task and the listeners are set up, since these read their
        // settings through FileManager.
        FileManager.createFile();
        RankTablist.loadPrefixes();
        ActionbarAutoMessage.run();

        Bukkit.broadcastMessage(getInstance().pr + "§7System wurde erfolgreich §aaktiviert!");

        // Covers players who are already online when the plugin enables, for example after a
        // reload. playSound is called with volume 5 and pitch 9.
        for(Player all : Bukkit.getOnlinePlayers()) {
            ActionbarAPI.sendActionbar(all, "§a§l✔ §7Verbindung zum §bCoreSystem§7 wurde §aerfolgreich §7hergestellt! §a§l✔ ");
            all.playSound(all.getLocation(), Sound.NOTE_PLING, 5, 9);
        }

        //Commands
        getCommand("wartungen").setExecutor(new WartungenCMD());
        // Like wartungen above, each of these names must be declared as a command of the plugin,
        // because getCommand returns null for an unknown name and setExecutor would then throw.
        getCommand("restarten").setExecutor(new RestartCMD());
        getCommand("broadcast").setExecutor(new BroadcastCMD());
        getCommand("chatclear").setExecutor(new ChatClearCMD());
        getCommand("anton").setExecutor(new AntonCMD());
        getCommand("alarm").setExecutor(new AlarmCMD());
        getCommand("orvik").setExecutor(new ZaldaRaCMD());
        getCommand("shutdown").setExecutor(new ShutdownCMD());
        getCommand("help").setExecutor(new HelpCMD());

        //Events
        Bukkit.getPluginManager().registerEvents(new RankTablist(), this);
        Bukkit.getPluginManager().registerEvents(new QuitEvent(), this);
        Bukkit.getPluginManager().registerEvents(new ServerPingEvent(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerCommandEvent(), this);
        Bukkit.getPluginManager().registerEvents(new LoginEvent(), this);
        Bukkit.getPluginManager().registerEvents(new JoinEvent(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerPrePCommandEvent(), this);
        Bukkit.getPluginManager().registerEvents(new ChatFormatEvent(), this);
        // Registers this class itself so that onJoin below receives join events.
        Bukkit.getPluginManager().registerEvents(this, this);


        // Read once here. LoginEvent checks this field, not the config. Read as text like the other
        // switches, since /wartungen stores the flag as the string 'true'.
        wartungen = FileManager.getString("Server.Wartungen").contains("true");



            // ANSI escape sequences colour the console output: 30 is black, 33 yellow, 36 cyan, 32
            // green and 1 bold. The final 37 sets white for the output that follows.
            System.out.println("\033[30m "); //Black
            System.out.println("\033[30m "); //Black
            System.out.println("\033[30m "); //Black
            System.out.println("\033[30m "); //Black
            System.out.println("\033[30m "); //Black
            System.out.println("\033[30m "); //Black
            System.out.println("\033[33m \033[1m                   ,-.-. ,---. ,---. ,------.             \033[30m"); //Yellow
            System.out.println("\033[33m \033[1m                   | | | |   | |---' |             \033[30m"); //Yellow
            System.out.println("\033[33m \033[1m                   | | | |   | |   ` |             \033[30m"); //Yellow
            System.out.println("\033[33m \033[1m                   ` ' ' `---' `   ` |----             \033[30m"); //Yellow
            System.out.println("\033[33m \033[1m                   ,---. ,---. ,--.  |              \033[30m"); //Yellow
            System.out.println("\033[33m \033[1m                   |     |   | |   | |              \033[30m"); //Yellow
            System.out.println("\033[33m \033[1m                   |     |   | |   | |              \033[30m"); //Yellow
            System.out.println("\033[33m \033[1m                   `---' `---' `--'  `------'             \033[30m"); //Yellow
            System.out.println("\033[30m "); //Black
            System.out.println("\033[30m "); //Black
            System.out.println("\033[30m                                                     "); //Black
            System.out.println("\033[30m                                                     "); //Black
            System.out.println("\033[30m                                                        "); //Black
            System.out.println("\033[36m               More-Core-System wurde \033[32maktiviert!  \033[30m"); //Cyan
            System.out.println("\033[30m                                                     \033[30m"); //Black
            System.out.println("\033[36m                           Version 1.5          \033[30m"); //Cyan
            System.out.println("\033[33m                       Plugin by Orvik            \033[30m"); //Yellow
            System.out.println("\033[30m                                                     \033[30m"); //Black
            System.out.println("\033[30m                                                     \033[30m"); //Black
            System.out.println("\033[30m                                                     \033[37m"); //Black

        // This is a substring match, so any text containing 1.5, such as 1.5.1 or 11.5, counts as
        // current. Null or any other text takes the update branch.
        if(version != null && version.contains("1.5")) {
            Bukkit.getConsoleSender().sendMessage(Main.getInstance().pr + "§aDie neuste Version des Plugins ist installiert!");
        } else {
            Bukkit.getConsoleSender().sendMessage("§cEine neue Version des Plugins ist verfuegbar!");
        }
    }

    /**
     * Warns core.admin holders about an update only when three things hold: the version text was
     * fetched, it lacks 1.5, and Core.UpdateBenachrichtigung holds 'true'.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();

        if(version != null && !version.contains("1.5")) {
            if(p.hasPermission("core.admin")) {
                if(FileManager.getString("Core.UpdateBenachrichtigung").contains("true")) {
                    // The delay is 220 ticks, or 11 seconds at 20 ticks per second, so the warning
                    // lands after the join titles and welcome lines, which all run within 65
                    // ticks.
                    Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            p.sendMessage("");
                            p.sendMessage(getInstance().pr + "§4§l✖§c Eine neue Version ist verfügbar §4§l✖");
                            p.sendMessage("");
                            p.playSound(p.getLocation(), Sound.ITEM_BREAK, 5, 5);
                            TitleAPI.sendFullTitle(p, 0, 70, 0, "§bMore§3Core", "  §4§l✖ §cEine neue Version ist verfügbar! §4§l✖");
                        }
                    }, 220);
                }
            }
        }
    }


    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onDisable() {
        // Bukkit.broadcast with a permission sends only to core.admin holders, while the actionbar
        // below goes to every online player.
        Bukkit.broadcast(getInstance().pr + "§7System wurde §cdeaktivert!", "core.admin");

        for(Player all : Bukkit.getOnlinePlayers()) {
            ActionbarAPI.sendActionbar(all, "§4§l✖ §7Verbindung zum §bCoreSystem§7 wurde §cgetrennt! §7Verbinde erneut... §4§l✖");
        }
    }

    // Reads the published version text from the given page into "version"
    public void checkVersion(URL url) throws IOException {
        // The reader stays null until the stream opens, so the finally block must cope with null.
        // commons-io closeQuietly skips null and ignores errors on close.
        BufferedReader reader = null;
        // Starts with a capacity of 128000 chars; the builder grows past that if the page is
        // larger.
        StringBuilder builder = new StringBuilder(128000);
        try {
            reader = new BufferedReader(            new InputStreamReader(url.openStream(), "UTF-8"));
            char[] data = new char[5000];
            int count;

            // read returns how many chars it put into data, up to 5000, or -1 at the end of the
            // stream. Only the first count chars are appended.
            while ( (count = reader.read(data)) != -1) {
                builder.append(data,0,count);
            }
        } finally {
            IOUtils.closeQuietly(reader); // assumes common-io is being used
        }
        // version is assigned only after the whole page is read. An exception while opening or
        // reading skips this line and leaves version as it was.
        version = builder.toString();
    }

}
