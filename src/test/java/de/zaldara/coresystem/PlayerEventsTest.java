/*
 * Checks what players see from the plugin's listeners and timers on the in-process server: action
 * bars, join titles and tab header, tab list teams, chat format, quit and join messages, the
 * maintenance login block and the MOTD, each also with its config switch changed.
 */
package de.zaldara.coresystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaldara.coresystem.Config.FileManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Action bar, join, tab list, chat, quit, login block, MOTD. */
class PlayerEventsTest extends ServerTest {

    @Test
    void actionBarStepsThroughLines3To1EveryFourSecondsUnlessATextIsSet() {
        List<String> cycle = Arrays.asList(FileManager.getString("Core.Actionbar3"), FileManager.getString("Core.Actionbar2"), FileManager.getString("Core.Actionbar1"));
        type("join Alice");
        // Skips the join's own output before the log is cleared.
        ticks(5);
        server.log.clear();
        ticks(20 * 12);
        List<String> bars = actionBars("Alice");
        // One action bar per second, so 240 ticks give 12.
        assertEquals(12, bars.size());
        assertTrue(cycle.containsAll(bars));
        // Each bar is followed four bars later by the next line of the cycle 3, 2, 1, 3; for
        // example, Actionbar3 at index 0 means Actionbar2 at index 4.
        for (int i = 0; i + 4 < bars.size(); i++) {
            assertEquals(cycle.get((cycle.indexOf(bars.get(i)) + 1) % 3), bars.get(i + 4));
        }

        ActionbarAutoMessage.messageString = "§cCountdown";
        ticks(20);
        // A set message replaces the cycling lines within one second.
        assertTrue(shown("[Alice] action bar: §cCountdown"));

        FileManager.update("Core.ActionBarAutoMessage", "false");
        server.log.clear();
        ticks(40);
        // With the switch off, no action bar at all is sent in two seconds.
        assertEquals(Collections.emptyList(), actionBars("Alice"));
    }

    @Test
    void joinSetsRankNameAndMessageThenTabTitlesAndWelcome() {
        type("join Alice rank.rang3");
        assertTrue(shown("[Alice] §bAlice §7hat den Server betreten"));
        // The tab header and titles come two ticks after the join, the welcome at five and the
        // second subtitle at 65; the (25/90/0) suffix comes from the times packet.
        ticks(2);
        assertTrue(shown("[Alice] tab: \n§bMore§3Core\n§7Dein System-Plugin\n / \n§3coded by ExampleDev\n §bexampledev.example\n"));
        assertTrue(shown("[Alice] title: §bMore§3Core (25/90/0)"));
        assertTrue(shown("[Alice] subtitle: §7Dein Core-System (25/90/0)"));
        ticks(3);
        assertTrue(shown("[Alice] " + pr + "§eWillkommen auf deinem Server!"));
        ticks(60);
        assertTrue(shown("[Alice] subtitle: §aTitle§8 - §7Kann in der §8core.yml §7editiert werden (0/90/0)"));

        FileManager.update("Core.JoinMessageOn", "false");
        server.log.clear();
        type("join Bob");
        assertTrue(server.log.stream().noneMatch(line -> line.contains("Bob §7hat den Server betreten") || line.contains("joined the game")));

        // Without the colour switch the join still sends its titles.
        FileManager.update("Ranks.RankColourOn", null);
        type("join Carl");
        ticks(2);
        assertTrue(shown("[Carl] title: §bMore§3Core (25/90/0)"));
    }

    @Test
    void tabListPutsEveryoneInTheTeamOfHisFirstRankWithTheConfiguredPrefix() {
        FileManager.update("Ranks.TabRank.Rang11", "&8Gast ");
        type("reload", "join Alice rank.rang2 rank.rang1", "join Bob");
        // Alice holds rang2 and rang1 but is shown as Owner, and Bob, without a rank, gets the
        // edited Rang11 prefix after the reload.
        assertTrue(shown("[Bob] tab list: §4Owner §8● §4Alice, §8Gast Bob"));
    }

    @Test
    void chatShowsRankPrefixNameAndMessageWithItsPercentSign() {
        type("join Alice rank.rang2", "chat Alice 100% sicher");
        // The percent sign reaches the line unchanged.
        assertTrue(shown("§4Admin §8● §4Alice§8 ➟ §7100% sicher"));
        FileManager.update("Ranks.ChatFormat", "false");
        type("chat Alice hallo");
        // With the format off, the default form shows, with the name still in its colour.
        assertTrue(shown("<§4Alice> hallo"));
    }

    @Test
    void quitMessageFollowsItsSwitch() {
        type("join Alice", "join Bob", "quit Alice");
        assertTrue(shown("[Bob] §7Alice §7hat den Server verlassen"));
        FileManager.update("Core.QuitMessageOn", "false");
        server.log.clear();
        type("quit Bob");
        // Nothing at all is logged for the quit.
        assertEquals(Collections.emptyList(), server.log);
    }

    @Test
    void maintenanceRefusesLoginsWithoutAllowjoinAndTellsWhoTried() {
        FileManager.update("Server.Wartungen", "true");
        type("reload", "join Admin core.allowjoin", "join Bob");
        assertTrue(server.players.containsKey("Admin"));
        assertFalse(server.players.containsKey("Bob"));
        assertTrue(server.log.stream().anyMatch(line -> line.startsWith("[Bob] kick: ") && line.contains("§cDas Netzwerk befindet sich derzeit in §4Wartungsarbeiten!")));
        // Admins online are told who was refused.
        assertTrue(shown("[Admin] " + pr + "§aBob §7versuchte den Server zu betreten!"));
    }

    @Test
    void pingShowsTheMotdOfTheMode() {
        type("ping");
        assertTrue(shown("MOTD: §8§m ---------------§bMore§3Core§8§m-------------------\n§3coded by ExampleDev §8- §bexampledev.example"));
        FileManager.update("Server.Wartungen", "true");
        type("reload", "ping");
        assertTrue(shown("MOTD: §8§m ---------------§bMore§3Core§8§m------------------\n§cDas Netzwerk befindet sich in §4Wartungsarbeiten!"));
    }
}
