// Stand-in for net.minecraft.server.v1_8_R3.EntityPlayer of the Minecraft 1.8.8 server: a player's
// handle, holding his connection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {

    public PlayerConnection playerConnection;

    public EntityPlayer(CraftPlayer player) {
        playerConnection = new PlayerConnection(player);
    }
}
