// Stand-in for org.bukkit.Effect of the Bukkit 1.8.8 API: the effects More-Core plays.
package org.bukkit;

public enum Effect {
    ENDER_SIGNAL, HEART
}
