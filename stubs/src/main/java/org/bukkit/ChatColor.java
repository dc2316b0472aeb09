// Stand-in for org.bukkit.ChatColor of the Bukkit 1.8.8 API: the one member More-Core calls, handed
// on to the served BungeeCord chat library, whose ChatColor does the same work.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
