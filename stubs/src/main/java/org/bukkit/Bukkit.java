// Stand-in for org.bukkit.Bukkit of the Bukkit 1.8.8 API: the static members More-Core calls, each
// handed on to the running stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    private static CraftServer server;

    public static CraftServer getServer() {
        return server;
    }

    /**
     * This stub replaces the server on each call; Bukkit's own setServer throws
     * UnsupportedOperationException once a server is set.
     */
    public static void setServer(CraftServer server) {
        Bukkit.server = server;
    }

    /** A snapshot: plug-ins kick players while they walk it. */
    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<Player>(server.players.values());
    }

    public static int broadcastMessage(String message) {
        return server.broadcast(message, null);
    }

    public static int broadcast(String message, String permission) {
        return server.broadcast(message, permission);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server;
    }

    public static ScoreboardManager getScoreboardManager() {
        return server;
    }

    public static HelpMap getHelpMap() {
        return server;
    }

    public static void reload() {
        server.reload();
    }

    public static void shutdown() {
        server.shutdown();
    }
}
