// Stand-in for org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer of the CraftBukkit 1.8.8 server:
// an online player with the permissions given at `join`. What his client would show is printed
// with his name in front.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {

    private final String name;
    private final Set<String> permissions;
    private final EntityPlayer handle = new EntityPlayer(this);
    private String displayName;

    public CraftPlayer(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = new HashSet<String>(permissions);
        displayName = name;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public void show(String text) {
        Bukkit.getServer().print("[" + name + "] " + text);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public boolean hasPermission(String name) {
        // Only names given at join count here; Bukkit also grants permissions through their
        // defaults and parent permissions.
        return permissions.contains(name);
    }

    public void sendMessage(String message) {
        show(message);
    }

    public Location getLocation() {
        // Always a fresh default location, unlike Bukkit, which gives the player's position.
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound: " + sound);
    }

    public void playEffect(Location location, Effect effect, int data) {
        show("effect: " + effect);
    }

    public void kickPlayer(String message) {
        show("kick: " + message);
        Bukkit.getServer().quit(this);
    }

    /** Shows his tab list: each online player's team prefix and name. */
    public void setScoreboard(Scoreboard scoreboard) {
        StringBuilder list = new StringBuilder();
        for (Player player : Bukkit.getOnlinePlayers()) {
            list.append(list.length() == 0 ? "" : ", ").append(((CraftScoreboard) scoreboard).prefixOf(player.getName())).append(player.getName());
        }
        show("tab list: " + list);
    }
}
