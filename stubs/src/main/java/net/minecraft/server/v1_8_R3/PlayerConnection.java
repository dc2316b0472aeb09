// Stand-in for net.minecraft.server.v1_8_R3.PlayerConnection of the Minecraft 1.8.8 server: prints
// what the client shows for each packet, with the player's name in front.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {

    private final CraftPlayer player;
    private String times = "";

    public PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        if (packet instanceof PacketPlayOutChat) {
            PacketPlayOutChat chat = (PacketPlayOutChat) packet;
            player.show((chat.b == 2 ? "action bar: " : "") + chat.a.getText());
        } else if (packet instanceof PacketPlayOutTitle) {
            PacketPlayOutTitle title = (PacketPlayOutTitle) packet;
            if (title.a == PacketPlayOutTitle.EnumTitleAction.TIMES) {
                times = " (" + title.c + "/" + title.d + "/" + title.e + ")";
            } else {
                player.show(title.a.name().toLowerCase() + ": " + title.b.getText() + times);
            }
        } else {
            // Any packet other than chat or title lands here and fails the cast, whereas the real
            // connection sends every packet.
            PacketPlayOutPlayerListHeaderFooter tab = (PacketPlayOutPlayerListHeaderFooter) packet;
            player.show("tab: " + tab.a.getText() + " / " + (tab.b == null ? "" : tab.b.getText()));
        }
    }
}
