/*
 * Keeps the plugin's settings in the YAML file plugins/More-Core/core.yml. createFile writes a
 * full set of defaults only when that file is absent, and otherwise just logs that the settings
 * were loaded. update, getBoolean and getString each reload the file from disk on every call and
 * share no cached state, so a value saved by update is seen by the next read. Until createFile has
 * saved the file, readers see an empty configuration.
 */
package de.zaldara.coresystem.Config;

import de.zaldara.coresystem.Main;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds only static methods, so the file path is the only thing its callers share.
 */
public class FileManager {

	/**
	 * An existing core.yml is never changed here, so keys added to these defaults later are not
	 * merged into a file that already exists.
	 */
	public static void createFile() {
		File file = new File("plugins/More-Core", "core.yml");
		// Loading before the existence check is harmless, because a missing file gives an empty
		// configuration that the steps below fill in.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		if (!file.exists()) {
			// Hier wird die Core.yml erstellt, mit den Standart Werten wenn keine
			// Datei existiert

			Bukkit.getConsoleSender().sendMessage(Main.getInstance().pr + "Eine Config wurde im Plugin-Ordner erstellt!");

			// Motd
			cfg.set("Server.Wartungen", false);
			cfg.set("Server.MotdOn", true);
			cfg.set("Server.Motd.Line1", "&8&m ---------------&bMore&3Core&8&m-------------------");
			cfg.set("Server.Motd.Line2", "&3coded by ExampleDev &8- &bexampledev.example");

			cfg.set("Server.WartungenMotdOn", true);
			cfg.set("Server.WartungenMotd.Line1", "&8&m ---------------&bMore&3Core&8&m------------------");
			cfg.set("Server.WartungenMotd.Line2", "&cDas Netzwerk befindet sich in &4Wartungsarbeiten!");

			// Tab
			cfg.set("Server.TablistOn", true);
			// The leading and trailing newlines put a blank line above and below the tab list
			// text.
			cfg.set("Server.Tablist.Header", "\n&bMore&3Core\n&7Dein System-Plugin\n");
			cfg.set("Server.Tablist.Footer", "\n&3coded by ExampleDev\n &bexampledev.example\n");

			// Core
			cfg.set("Core.UpdateBenachrichtigung", true);
			cfg.set("Core.ActionBarAutoMessage", true);
			cfg.set("Core.Actionbar1", "&bMore&3Core&8 -&7 Dein System-Plugin");
			cfg.set("Core.Actionbar2", "&eActionbarAutoMessage &8- &7Kann in der &8core.yml &7editiert werden");
			cfg.set("Core.Actionbar3", "&3Coded by ExampleDev &8-&b exampledev.example");

			cfg.set("Core.TitleOnJoin", true);
			cfg.set("Core.Title1", "&bMore&3Core");
			cfg.set("Core.SubTitle1", "&7Dein Core-System");
			cfg.set("Core.SubTitle2", "&aTitle&8 - &7Kann in der &8core.yml &7editiert werden");
			cfg.set("Core.WelcomeMessageOn", true);
			cfg.set("Core.WelcomeMessageLine1", "&eWillkommen auf deinem Server!");
			// The section sign after More is already a colour code, so getString's translation of
			// & leaves it as it is.
			cfg.set("Core.WelcomeMessageLine2", "&bMore\u00A73Core &8- &7Dein System Plugin");
			cfg.set("Core.WelcomeMessageLine3", "&7Plugin by &bExampleDev &8| \u00A73codehub.example");

			cfg.set("Core.JoinMessageOn", true);
			cfg.set("Core.JoinMessage", "&7hat den Server betreten");
			cfg.set("Core.QuitMessageOn", true);
			cfg.set("Core.QuitMessage", "&7hat den Server verlassen");

			cfg.set("Core.HelpCMDOn", true);
			cfg.set("Core.HelpCMD.Line1", "&bMore&3Core &8-&7 Dein Core-System");
			cfg.set("Core.HelpCMD.Line2", "&7Alle Messages können in der&e core.yml");
			cfg.set("Core.HelpCMD.Line3", "&eAn&8/&cAus &7geschaltet, sowie editiert werden");
			cfg.set("Core.HelpCMD.Line4", "&e&oPlugin by ExampleDev");
			cfg.set("Core.HelpCMD.Line5", "&bexampledev.example &8| &3codehub.example");
			cfg.set("Core.HelpCMD.Line6", "&8&oVersion 1.5");

			// Ranks
			cfg.set("Ranks.TabRankOn", true);
			// Rang1 to Rang11 here line up by index with the RankColour entries below, which use
			// the same colour for each rank.
			cfg.set("Ranks.TabRank.Rang1", "&4Owner &8\u25CF &4");
			cfg.set("Ranks.TabRank.Rang2", "&4Admin &8\u25CF &4");
			cfg.set("Ranks.TabRank.Rang3", "&bDev &8\u25CF &b");
			cfg.set("Ranks.TabRank.Rang4", "&cSrMod &8\u25CF &c");
			cfg.set("Ranks.TabRank.Rang5", "&cMod &8\u25CF &c");
			cfg.set("Ranks.TabRank.Rang6", "&eBuild &8\u25CF &e");
			cfg.set("Ranks.TabRank.Rang7", "&9Sup &8\u25CF &9");
			cfg.set("Ranks.TabRank.Rang8", "&5");
			cfg.set("Ranks.TabRank.Rang9", "&e");
			cfg.set("Ranks.TabRank.Rang10", "&6");
			cfg.set("Ranks.TabRank.Rang11", "&7");
			
			cfg.set("Ranks.RankColourOn", true);
			cfg.set("Ranks.RankColour.Rang1", "&4");
			cfg.set("Ranks.RankColour.Rang2", "&4");
			cfg.set("Ranks.RankColour.Rang3", "&b");
			cfg.set("Ranks.RankColour.Rang4", "&c");
			cfg.set("Ranks.RankColour.Rang5", "&c");
			cfg.set("Ranks.RankColour.Rang6", "&e");
			cfg.set("Ranks.RankColour.Rang7", "&9");
			cfg.set("Ranks.RankColour.Rang8", "&5");
			cfg.set("Ranks.RankColour.Rang9", "&e");
			cfg.set("Ranks.RankColour.Rang10", "&6");
			cfg.set("Ranks.RankColour.Rang11", "&7");
			
			cfg.set("Ranks.ChatFormat", true);
			// If saving fails, only the stack trace is printed and the file stays absent, so the
			// next createFile call writes the defaults again.
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Bukkit.getConsoleSender().sendMessage(Main.getInstance().pr + "Die Einstellungen aus der Config wurden erfolgreich geladen!");
		}
	}

	/**
	 * Always stores a string, even at a path that holds a switch, and the save rewrites the whole
	 * file with every other key as it was just loaded.
	 */
	public static void update(String path, String newstring) {
		File file = new File("plugins/More-Core", "core.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(path, newstring);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for a missing path and for any value that is not a real boolean, such as the
	 * text "true" stored by update.
	 */
	public static boolean getBoolean(String path) {
		File file = new File("plugins/More-Core", "core.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getBoolean(path);
	}

	/**
	 * Reads the file fresh on each call, so edits made on disk show up without a reload.
	 */
	public static String getString(String path) {
		File file = new File("plugins/More-Core", "core.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Translates & colour codes into section signs, e.g. "&bMore" becomes "§bMore". A path
		// missing from an older core.yml reads as an empty text, so its switch reads as off.
		return ChatColor.translateAlternateColorCodes('&', cfg.getString(path, ""));
	}
}
