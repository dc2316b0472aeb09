package de.zaldara.coresystem.API;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Titles and the tab list header and footer, which the Bukkit 1.8 API lacks. They are sent as the
 * client's packets through the player's connection on the v1_8_R3 server.
 */
public class TitleAPI {

    public static void sendFullTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        sendPacket(p, new PacketPlayOutTitle(fadeIn, stay, fadeOut));
        sendPacket(p, new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, toComponent(title)));
        sendPacket(p, new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, toComponent(subtitle)));
    }

    /**
     * Changes the subtitle of the title that is showing.
     */
    public static void sendSubtitle(Player p, int fadeIn, int stay, int fadeOut, String subtitle) {
        sendPacket(p, new PacketPlayOutTitle(fadeIn, stay, fadeOut));
        sendPacket(p, new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, toComponent(subtitle)));
    }

    public static void sendTabTitle(Player p, String header, String footer) {
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(toComponent(header));
        try {
            // The 1.8 packet takes only the header. The footer is its private field "b".
            Field footerField = packet.getClass().getDeclaredField("b");
            footerField.setAccessible(true);
            footerField.set(packet, toComponent(footer));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        sendPacket(p, packet);
    }

    /**
     * Turns the text into the client's chat JSON, {"text": ...}.
     */
    static IChatBaseComponent toComponent(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("text", text);
        return IChatBaseComponent.ChatSerializer.a(json.toString());
    }

    static void sendPacket(Player p, Packet packet) {
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
    }
}
