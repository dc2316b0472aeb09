package de.zaldara.coresystem.API;

import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.entity.Player;

/**
 * The action bar, which the Bukkit 1.8 API lacks: a chat packet at position 2.
 */
public class ActionbarAPI {

    public static void sendActionbar(Player p, String message) {
        TitleAPI.sendPacket(p, new PacketPlayOutChat(TitleAPI.toComponent(message), (byte) 2));
    }
}
