// Stand-in for org.bukkit.Sound of the Bukkit 1.8.8 API: the sounds More-Core plays.
package org.bukkit;

public enum Sound {
    NOTE_PLING, NOTE_BASS_DRUM, ITEM_BREAK, ENDERDRAGON_DEATH
}
