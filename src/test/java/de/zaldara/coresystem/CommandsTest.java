/*
 * Checks the plugin's commands end to end on the in-process server: each test types join, chat and
 * console lines, advances time with ticks at 20 per second, and asserts on the logged lines, which
 * carry the receiving player's name in brackets. Timed tests fire a command a second time to show
 * that a running countdown or alarm goes on.
 */
package de.zaldara.coresystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaldara.coresystem.Config.FileManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The command guard and the plugin's commands. */
class CommandsTest extends ServerTest {

    @Test
    void guardHandlesReloadRestartAndPluginsByPermission() {
        // Logged once per enable, so the count tells how many enables happened: one at test start
        // and one per reload.
        String enabling = "[More-Core] Enabling More-Core v1.5";
        type("join Admin core.reload core.restarten core.plugins", "join Bob");
        type("chat Admin /rl");
        assertTrue(shown("[Bob] " + pr + "§cDer Server wird reloaded..."));
        assertTrue(shown("[Bob] " + pr + "§aReload abgeschlossen!"));
        // Two means Admin's /rl reloaded the plugin once.
        assertEquals(2, count(enabling));
        type("chat Bob /reload");
        assertTrue(shown("[Bob] " + pr + "ne alde"));
        // Still two: Bob's /reload only got the joke line and reloaded nothing.
        assertEquals(2, count(enabling));

        type("chat Admin /restart", "chat Bob /restart");
        assertTrue(shown("[Admin] " + pr + "§cSyntax Error: /restarten"));
        assertTrue(shown("[Bob] " + pr + Main.getInstance().noperm));
        // Neither call stopped the server; Admin was pointed to /restarten.
        assertTrue(server.running);

        type("chat Admin /pl", "chat Bob /plugins");
        assertTrue(shown("[Admin] " + pr + "§aDa du Administrator bist, hast du Rechte die Plugins einzusehen."));
        assertTrue(shown("[Admin] Plugins (1): §aMore-Core"));
        // Bob has two noperm lines, one from /restart and one from /plugins, since his /reload got
        // a different answer.
        assertEquals(2, count("[Bob] " + pr + Main.getInstance().noperm));
        assertFalse(shown("[Bob] Plugins (1): §aMore-Core"));
    }

    @Test
    void unknownCommandGetsTheGermanNoticeAndKnownOnesStillRun() {
        type("join Alice", "chat Alice /foo bar", "chat Alice /help");
        assertTrue(shown("[Alice] " + pr + "§cDer Command §e/foo §cexistiert nicht!"));
        // The listener cancelled /foo, so the server's own unknown-command text never appears.
        assertFalse(server.log.stream().anyMatch(line -> line.contains("Unknown command")));
        // A known command such as /help still runs.
        assertTrue(shown("[Alice] " + pr + FileManager.getString("Core.HelpCMD.Line1")));
    }

    @Test
    void wartungenCountsDownKicksAndStaysOnAfterARestartUntilSwitchedOff() {
        type("join Admin core.wartungen core.allowjoin", "join Bob", "chat Admin /wartungen");
        assertTrue(shown("[Bob] " + pr + "§7Das Netzwerk geht in §e5 Minuten§7 in §cWartungsarbeiten§7!"));
        ticks(20 * 10);
        // Fired 10 seconds into the five-minute countdown; the asserts below show it keeps
        // running.
        type("chat Admin /wartungen");
        ticks(20 * 241);
        // At 251 seconds Bob is still online and has seen the 120-second and one-minute warnings.
        assertTrue(server.players.containsKey("Bob"));
        assertTrue(shown("[Bob] action bar: §4§l✖ §7Das Netzwerk geht in§e 120 Sekunden§7 in§c Wartungsarbeiten §4§l✖"));
        assertTrue(shown("[Bob] " + pr + "§7Das Netzwerk geht in §eeiner Minute§7 in §cWartungsarbeiten§7!"));
        ticks(20 * 60);
        assertTrue(shown("[Bob] " + pr + "§7Das Netzwerk geht in §e10 Sekunden§7 in §cWartungsarbeiten§7!"));
        assertTrue(shown(pr + "§7Das Netzwerk befindet sich nun in §cWartungsarbeiten§7!"));
        assertTrue(server.log.stream().anyMatch(line -> line.startsWith("[Bob] kick: ")));
        // After 311 seconds everyone is gone, Admin too, despite core.allowjoin.
        assertTrue(server.players.isEmpty());
        assertTrue(Main.getInstance().wartungen);

        // The switch survives a reload: Bob is refused and only Admin, with core.allowjoin, gets
        // in.
        type("reload", "join Bob", "join Admin core.wartungen core.allowjoin");
        assertFalse(server.players.containsKey("Bob"));
        assertTrue(server.players.containsKey("Admin"));
        type("chat Admin /wartungen");
        assertTrue(shown("[Admin] " + pr + "§7Du hast die Wartungsarbeiten §cdeaktiviert!"));
        assertFalse(Main.getInstance().wartungen);
        // Switching off writes false back to the config.
        assertEquals("false", FileManager.getString("Server.Wartungen"));
    }

    @Test
    void restartenCountsDownAMinuteKicksEveryoneAndStopsTheServer() {
        type("join Admin core.restart", "chat Admin /restarten");
        assertTrue(shown("[Admin] " + pr + "§7Das Netzwerk wird in §eeiner Minute§7 §7restartet§7!"));
        ticks(20 * 5);
        // Sent 5 seconds in; at 56 seconds the server still runs, and after 66 Admin is kicked and
        // it stops.
        type("chat Admin /restarten");
        ticks(20 * 51);
        assertTrue(shown("[Admin] " + pr + "§7Das Netzwerk restartet in§e 10 Sekunden"));
        assertTrue(server.running);
        ticks(20 * 10);
        assertTrue(shown("[Admin] kick: §8§m-----------------------------\n\n§bMore§3Core\n§7 Das Netzwerk wird nun restartet!\n\n§8§m-----------------------------"));
        assertFalse(server.running);
    }

    @Test
    void broadcastSendsColouredTextToEveryoneOrRefusesNone() {
        type("join Admin core.broadcast", "join Bob", "chat Admin /broadcast &aHallo Welt");
        // Ampersand codes become section signs, and the text follows §7 and ends in one space.
        assertTrue(shown("[Bob] " + pr + "§7§aHallo Welt "));
        type("chat Admin /broadcast");
        // With no words the broadcast is refused as too short.
        assertTrue(shown("[Admin] " + pr + "§cDie angegebende Nachricht ist zu kurz"));
    }

    @Test
    void chatclearBlanksEveryChatAndNamesWhoDidIt() {
        type("join Admin core.chatclear", "join Bob");
        // Cleared so that only the lines of /chatclear are counted.
        server.log.clear();
        type("chat Admin /chatclear");
        // Exactly 100 blank lines reach Bob; the notice below has text and so is not among them.
        assertEquals(100, count("[Bob] "));
        assertTrue(shown("[Bob] " + pr + "§7Der Chat wurde von §eAdmin §7geleert!"));
    }

    @Test
    void antonGreetsAnton() {
        type("join Alice", "chat Alice /anton");
        assertTrue(shown("[Alice] " + pr + "§7Ein Gruß geht raus an §eAnton§7!"));
    }

    @Test
    void alarmAlternatesForThirtySecondsUnlessMaintenanceIsOn() {
        type("join Admin core.alarm", "chat Admin /alarm");
        assertTrue(shown("[Admin] " + pr + "§4§l✖§c Netzwerk-Alarm wurde ausgelöst! §4§l✖"));
        assertTrue(shown("[Admin] sound: ENDERDRAGON_DEATH"));
        assertTrue(shown("[Admin] effect: ENDER_SIGNAL"));
        ticks(20 * 5);
        // Fired 5 seconds in; the asserts below show it neither ended the alarm nor started a
        // second one.
        type("chat Admin /alarm");
        ticks(20 * 31);
        assertTrue(actionBars("Admin").containsAll(Arrays.asList("§4§l✖§c Netzwerk-Alarm wurde ausgelöst! §4§l✖", "§4§l✖§e Netzwerk-Alarm §4§l✖", "§4§l✖§c Netzwerk-Alarm §4§l✖")));
        assertTrue(shown("[Admin] " + pr + "§7Der Alarm wurde abgeschaltet§7!"));
        ticks(20 * 40);
        // At 76 seconds the end notice is still single: a second run started at 5 seconds would
        // have ended at 35 and logged it again.
        assertEquals(1, count("[Admin] " + pr + "§7Der Alarm wurde abgeschaltet§7!"));

        FileManager.update("Server.Wartungen", "true");
        server.log.clear();
        // With maintenance on in the file and reloaded, /alarm only reports itself off and plays
        // no sound.
        type("reload", "chat Admin /alarm");
        assertTrue(shown("[Admin] " + pr + "§7Du hast den Alarm §cdeaktiviert!"));
        assertTrue(shown("[Admin] action bar: §a§l✖ §7 deaktiviert §a§l✖"));
        assertFalse(shown("[Admin] sound: ENDERDRAGON_DEATH"));
    }

    @Test
    void orvikNamesTheMaker() {
        type("join Alice", "chat Alice /orvik");
        assertTrue(shown("[Alice] " + pr + "§7Plugin by §eOrvik"));
        assertTrue(shown("[Alice] " + pr + "§7Version §e1.5"));
    }

    @Test
    void shutdownDisablesEveryPluginAndTheServerStaysUp() {
        type("join Admin core.shutdown core.admin", "chat Admin /shutdown");
        assertTrue(shown("[Admin] " + pr + "§cAlle Plugins wurden deaktivert!"));
        assertTrue(shown("[Admin] " + pr + "§7System wurde §cdeaktivert!"));
        // /shutdown leaves no listener but keeps the server up; /pl then shows More-Core in red.
        assertTrue(server.listeners.isEmpty());
        assertTrue(server.running);
        type("chat Admin /pl");
        assertTrue(shown("[Admin] Plugins (1): §cMore-Core"));
    }

    @Test
    void helpShowsTheSixConfiguredLinesBetweenBlankLines() {
        type("join Alice");
        server.log.clear();
        type("chat Alice /help");
        List<String> expected = new ArrayList<String>();
        expected.add("[Alice]  ");
        for (int line = 1; line <= 6; line++) {
            expected.add("[Alice] " + pr + FileManager.getString("Core.HelpCMD.Line" + line));
        }
        expected.add("[Alice]  ");
        // The whole log must match, so /help writes nothing but its eight lines.
        assertEquals(expected, server.log);
    }

    @Test
    void commandsAnswerNopermWithoutTheirPermissionAndSomeRefuseTheConsole() {
        type("join Bob");
        for (String command : Arrays.asList("wartungen", "restarten", "broadcast hallo", "chatclear", "alarm", "shutdown")) {
            type("chat Bob /" + command);
        }
        // Each of the six commands answers Bob with noperm exactly once.
        assertEquals(6, count("[Bob] " + pr + Main.getInstance().noperm));
        type("wartungen", "alarm", "chatclear");
        // Typed on the console, these three refuse a non-player.
        assertEquals(3, count(pr + "§cDu musst ein Spieler sein, um diesen Command zu benutzen!"));
    }
}
