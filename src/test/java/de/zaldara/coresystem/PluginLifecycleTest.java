/*
 * Checks enabling on a fresh and on an edited core.yml, the update check against the proxied page,
 * and what admins, players and the console see when the server stops.
 */
package de.zaldara.coresystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaldara.coresystem.Config.FileManager;

import org.bukkit.command.PluginCommand;
import org.junit.jupiter.api.Test;

/** Enable, update check, disable. */
class PluginLifecycleTest extends ServerTest {

    @Test
    void firstStartWritesTheDefaultsAndLaterStartsLoadTheEditedFile() {
        assertTrue(shown(pr + "Eine Config wurde im Plugin-Ordner erstellt!"));
        assertEquals("false", FileManager.getString("Server.Wartungen"));
        assertEquals("true", FileManager.getString("Server.WartungenMotdOn"));
        assertEquals("§7hat den Server betreten", FileManager.getString("Core.JoinMessage"));
        assertEquals("§7", FileManager.getString("Ranks.RankColour.Rang11"));
        // Nine commands, each with an executor, and nine listeners are registered.
        assertEquals(9, server.commands.size());
        for (PluginCommand command : server.commands.values()) {
            assertNotNull(command.getExecutor(), command.getName());
        }
        assertEquals(9, server.listeners.size());
        assertTrue(shown(pr + "§7System wurde erfolgreich §aaktiviert!"));

        FileManager.update("Core.JoinMessage", "&7ist da");
        // Alice joins before the reload so that the messages for online players can be seen.
        type("join Alice", "reload");
        assertTrue(shown(pr + "Die Einstellungen aus der Config wurden erfolgreich geladen!"));
        // The reload reads the edited value and turns its & code into §.
        assertEquals("§7ist da", FileManager.getString("Core.JoinMessage"));
        assertTrue(shown("[Alice] " + pr + "§7System wurde erfolgreich §aaktiviert!"));
        assertTrue(shown("[Alice] action bar: §a§l✔ §7Verbindung zum §bCoreSystem§7 wurde §aerfolgreich §7hergestellt! §a§l✔ "));
        // Players online during the reload get the notice, the action bar and the sound.
        assertTrue(shown("[Alice] sound: NOTE_PLING"));
    }

    @Test
    void updateCheckFindsVersion15OnThePageOrTellsAdminsOfANewOne() {
        String notice = pr + "§4§l✖§c Eine neue Version ist verfügbar §4§l✖";
        // With no page (404) the console still reports a new version, yet no admin notice follows.
        assertTrue(shown("§cEine neue Version des Plugins ist verfuegbar!"));
        type("join Admin core.admin");
        ticks(220);
        assertFalse(shown("[Admin] " + notice));

        page = "<p>More-Core 1.5</p>";
        type("reload");
        // A page naming 1.5 counts as up to date.
        assertTrue(shown(pr + "§aDie neuste Version des Plugins ist installiert!"));

        page = "<p>More-Core 1.6</p>";
        server.log.clear();
        type("reload", "join Admin2 core.admin");
        assertTrue(shown("§cEine neue Version des Plugins ist verfuegbar!"));
        ticks(219);
        assertFalse(shown("[Admin2] " + notice));
        ticks(1);
        // The admin notice and its title come exactly 220 ticks after the join, not at 219.
        assertTrue(shown("[Admin2] " + notice));
        assertTrue(shown("[Admin2] title: §bMore§3Core (0/70/0)"));
        assertTrue(shown("[Admin2] subtitle:   §4§l✖ §cEine neue Version ist verfügbar! §4§l✖ (0/70/0)"));
    }

    @Test
    void stopTellsAdminsAndTheConsoleAndEveryPlayerGetsTheActionBar() {
        String off = pr + "§7System wurde §cdeaktivert!";
        type("join Admin core.admin", "join Bob", "stop");
        assertTrue(shown("[Admin] " + off));
        assertTrue(shown(off));
        // The chat notice goes only to core.admin holders and the console; the action bar reaches
        // everyone.
        assertFalse(shown("[Bob] " + off));
        assertTrue(shown("[Bob] action bar: §4§l✖ §7Verbindung zum §bCoreSystem§7 wurde §cgetrennt! §7Verbinde erneut... §4§l✖"));
        assertFalse(server.running);
    }
}
