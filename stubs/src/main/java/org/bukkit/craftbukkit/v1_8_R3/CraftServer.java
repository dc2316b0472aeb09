// Stand-in for the Minecraft 1.8.8 server with CraftBukkit: a small console server. It loads the
// plug-in whose plugin.yml is on its own classpath (as in the tests) and every jar in plugins/ by
// its plugin.yml, enables them, then runs its main thread at 20 ticks a second and handles each
// console line there (see README). It also serves as the Bukkit API's plug-in manager, scheduler,
// help map, scoreboard manager and console sender. Everything it prints is kept in log.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements PluginManager, BukkitScheduler, HelpMap, ScoreboardManager, ConsoleCommandSender {

    /** The server's own commands and their aliases. */
    private static final List<String> OWN = Arrays.asList("stop", "restart", "reload", "rl", "plugins", "pl");
    private static final HelpTopic TOPIC = new HelpTopic() {
    };

    public final List<String> log = new ArrayList<String>();
    public final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
    /** Each loaded plug-in with its plugin.yml. */
    public final Map<Plugin, Map<?, ?>> plugins = new LinkedHashMap<Plugin, Map<?, ?>>();
    public final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
    /** Each listener with its plug-in, in registration order. */
    public final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();
    public boolean running = true;
    private final Set<Plugin> enabled = new HashSet<Plugin>();
    private final List<Task> tasks = new ArrayList<Task>();
    private final CraftScoreboard scoreboard = new CraftScoreboard();
    private long currentTick;
    private int lastTaskId;

    public CraftServer() {
        Bukkit.setServer(this);
        loadPlugins();
    }

    public static void main(String[] args) throws InterruptedException {
        CraftServer server = new CraftServer();
        final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread console = new Thread(() -> {
            Scanner in = new Scanner(System.in, "UTF-8");
            while (in.hasNextLine()) {
                lines.add(in.nextLine());
            }
        });
        console.setDaemon(true);
        console.start();
        while (server.running) {
            long next = System.currentTimeMillis() + 50;
            for (String line = lines.poll(); line != null && server.running; line = lines.poll()) {
                try {
                    server.type(line);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            server.tick();
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }

    /** Handles one console line on the main thread. */
    public void type(String line) {
        String[] words = line.trim().split(" ", 3);
        switch (words[0]) {
            case "join":
                join(words[1], words.length > 2 ? Arrays.asList(words[2].split(" ")) : Collections.<String>emptyList());
                break;
            case "quit":
                quit(players.get(words[1]));
                break;
            case "chat":
                chat(players.get(words[1]), words[2]);
                break;
            case "ping":
                ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
                callEvent(ping);
                print("MOTD: " + ping.getMotd());
                break;
            default:
                dispatch(this, line.trim());
        }
    }

    public void print(String text) {
        System.out.println(text);
        log.add(text);
    }

    public int broadcast(String message, String permission) {
        int count = 0;
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (permission == null || player.hasPermission(permission)) {
                player.sendMessage(message);
                count++;
            }
        }
        sendMessage(message);
        return count;
    }

    private void join(String name, List<String> permissions) {
        CraftPlayer player = new CraftPlayer(name, permissions);
        PlayerLoginEvent login = new PlayerLoginEvent(player);
        callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            player.show("kick: " + login.getKickMessage());
            return;
        }
        players.put(name, player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        callEvent(join);
        announce(join.getJoinMessage());
    }

    public void quit(CraftPlayer player) {
        PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        callEvent(quit);
        players.remove(player.getName());
        announce(quit.getQuitMessage());
    }

    private void announce(String message) {
        if (message != null && !message.isEmpty()) {
            broadcast(message, null);
        }
    }

    /** A chat line, or with a leading '/' a command, as the player's client sends it. */
    private void chat(CraftPlayer player, String text) {
        if (text.startsWith("/")) {
            PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(player, text);
            callEvent(command);
            if (!command.isCancelled()) {
                dispatch(player, command.getMessage().substring(1));
            }
        } else {
            // Fired on the main thread and never cancelled, and the line goes to every player;
            // Bukkit fires it off the main thread, lets listeners cancel it and sends only to its
            // recipients.
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
            callEvent(chat);
            broadcast(String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()), null);
        }
    }

    /**
     * Runs a plug-in's command, with its usage ("/" and its name) when the executor returns false,
     * or the server's own stop, restart, reload (rl) and plugins (pl).
     */
    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        String label = words[0].toLowerCase();
        String own = label.equals("rl") ? "reload" : label.equals("pl") ? "plugins" : label;
        PluginCommand command = commands.get(label);
        if (command != null) {
            // Neither the permission nor the usage text of plugin.yml is used here, while Bukkit
            // tests the permission first and sends the usage text on false.
            if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage("/" + command.getName());
            }
        } else if (!OWN.contains(label)) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (own.equals("plugins")) {
            StringBuilder list = new StringBuilder();
            for (Plugin plugin : plugins.keySet()) {
                list.append(list.length() == 0 ? "" : "§f, ").append(enabled.contains(plugin) ? "§a" : "§c").append(name(plugin));
            }
            sender.sendMessage("Plugins (" + plugins.size() + "): " + list);
        } else if (!sender.hasPermission("bukkit.command." + own)) {
            sender.sendMessage("§cYou do not have permission to use this command.");
        } else if (own.equals("reload")) {
            reload();
            sender.sendMessage("§aReload complete.");
        } else {
            // Restart always stops here and never runs a start script.
            if (own.equals("restart")) {
                print("There is no start script, so the server stops.");
            }
            shutdown();
        }
    }

    private void callEvent(Object event) {
        for (Listener listener : new ArrayList<Listener>(listeners.keySet())) {
            Method[] methods = listener.getClass().getMethods();
            // Handlers run per listener in registration order, then by method name; Bukkit runs
            // them by EventPriority, lowest first.
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method method : methods) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void loadPlugins() {
        ClassLoader own = getClass().getClassLoader();
        URL description = own.getResource("plugin.yml");
        if (description != null) {
            load(own, description);
        }
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, own);
                load(loader, loader.findResource("plugin.yml"));
            } catch (Exception e) {
                print("Could not load " + jar + ": " + e);
            }
        }
        // Plug-ins are enabled in discovery order, ignoring depend and softdepend, which Bukkit
        // uses to order them.
        for (Plugin plugin : plugins.keySet()) {
            print("[" + name(plugin) + "] Enabling " + name(plugin) + " v" + plugins.get(plugin).get("version"));
            enabled.add(plugin);
            try {
                plugin.onEnable();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void load(ClassLoader loader, URL description) {
        try (InputStream in = description.openStream()) {
            Map<?, ?> yml = (Map<?, ?>) new Yaml().load(in);
            Plugin plugin = (Plugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
            plugins.put(plugin, yml);
            Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
            // Aliases declared in plugin.yml are not registered, unlike Bukkit.
            for (Object name : declared == null ? Collections.emptySet() : declared.keySet()) {
                commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString(), plugin));
            }
        } catch (Exception e) {
            print("Could not load " + description + ": " + e);
        }
    }

    private String name(Plugin plugin) {
        return String.valueOf(plugins.get(plugin).get("name"));
    }

    /** Disables every plug-in and loads the plug-ins again. */
    public void reload() {
        disablePlugins();
        plugins.clear();
        commands.clear();
        loadPlugins();
    }

    /** Disables every plug-in and ends the main loop. */
    public void shutdown() {
        print("Stopping the server");
        disablePlugins();
        running = false;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    public void disablePlugins() {
        // Disabling follows load order here, while Bukkit disables plug-ins in reverse order.
        for (final Plugin plugin : plugins.keySet()) {
            if (enabled.remove(plugin)) {
                print("[" + name(plugin) + "] Disabling " + name(plugin));
                try {
                    plugin.onDisable();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                tasks.removeIf(task -> task.plugin == plugin);
                listeners.values().removeIf(owner -> owner == plugin);
            }
        }
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 gives a one-shot task here; Bukkit runs a repeating task with period 0
        // every tick.
        return schedule(plugin, task, delay, period).id;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    private Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(++lastTaskId, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    /** One tick of the main thread: runs the tasks that are due. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<Task>(tasks)) {
            if (task.next <= currentTick && tasks.contains(task)) {
                if (task.period > 0) {
                    task.next += task.period;
                } else {
                    tasks.remove(task);
                }
                try {
                    task.runnable.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public HelpTopic getHelpTopic(String topicName) {
        String name = topicName.toLowerCase();
        // Every known command gets the same empty topic, unlike Bukkit's topics, which carry help
        // text.
        return name.startsWith("/") && (commands.containsKey(name.substring(1)) || OWN.contains(name.substring(1))) ? TOPIC : null;
    }

    public Scoreboard getMainScoreboard() {
        return scoreboard;
    }

    public String getName() {
        return "CONSOLE";
    }

    public void sendMessage(String message) {
        print(message);
    }

    public boolean hasPermission(String name) {
        return true;
    }

    private static final class Task implements BukkitTask {

        private final int id;
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long next;

        Task(int id, Plugin plugin, Runnable runnable, long next, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
