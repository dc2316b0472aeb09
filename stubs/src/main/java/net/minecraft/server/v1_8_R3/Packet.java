// Stand-in for net.minecraft.server.v1_8_R3.Packet of the Minecraft 1.8.8 server: a packet to a client.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
