// Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutChat of the Minecraft 1.8.8 server: a chat
// line at position 0 or 1, the action bar at position 2.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {

    IChatBaseComponent a;
    byte b;

    public PacketPlayOutChat(IChatBaseComponent component, byte position) {
        a = component;
        b = position;
    }
}
