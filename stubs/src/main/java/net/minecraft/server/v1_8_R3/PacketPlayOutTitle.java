// Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutTitle of the Minecraft 1.8.8 server: sets
// the title, the subtitle, or the times (fade in, stay, fade out in ticks) of the next ones.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    EnumTitleAction a;
    IChatBaseComponent b;
    int c;
    int d;
    int e;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        a = action;
        b = text;
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        a = EnumTitleAction.TIMES;
        c = fadeIn;
        d = stay;
        e = fadeOut;
    }
}
