// Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter of the Minecraft
// 1.8.8 server. As there, it takes the header; the footer is its field b.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {

    IChatBaseComponent a;
    IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
        a = header;
    }
}
