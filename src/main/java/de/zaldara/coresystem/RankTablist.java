/*
 * Gives each online player a tab-list prefix by rank whenever someone joins. The eleven prefixes
 * start as built-in defaults and are replaced by the Ranks.TabRank.Rang1 to Rang11 config values
 * once loadPrefixes runs. Each join rebuilds eleven teams on the main scoreboard from the current
 * prefix fields. It then files every online player into the first team whose rank.rangN permission
 * they hold, with the eleventh team taking everyone else. The joining player is then given that
 * same main scoreboard.
 */
package de.zaldara.coresystem;

import de.zaldara.coresystem.Config.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;

public class RankTablist implements Listener {

	/**
	 * Static defaults used until loadPrefixes runs; being static, they are shared by every
	 * listener instance and by the loader.
	 */
	private static String PrefixRang1 = "§bAdmin§8 ● §b";
	private static String PrefixRang2 = "§cAdmin§8 ● §c";
	private static String PrefixRang3 = "§3Dev§8 ● §3";
	private static String PrefixRang4 = "§3SrMod§8 ● §3";
	private static String PrefixRang5 = "§cMod§8 ● §c";
	private static String PrefixRang6 = "§eBuild§8 ● §e";
	private static String PrefixRang7 = "§cSup§8 ● §c";
	private static String PrefixRang8 = "§5";
	private static String PrefixRang9 = "§6";
	private static String PrefixRang10 = "§e";
	private static String PrefixRang11 = "§7";

	/**
	 * Overwrites all eleven prefixes from the config; teams built by later joins pick up the new
	 * values.
	 */
	public static void loadPrefixes() {
		RankTablist.PrefixRang1 = FileManager.getString("Ranks.TabRank.Rang1");
		RankTablist.PrefixRang2 = FileManager.getString("Ranks.TabRank.Rang2");
		RankTablist.PrefixRang3 = FileManager.getString("Ranks.TabRank.Rang3");
		RankTablist.PrefixRang4 = FileManager.getString("Ranks.TabRank.Rang4");
		RankTablist.PrefixRang5 = FileManager.getString("Ranks.TabRank.Rang5");
		RankTablist.PrefixRang6 = FileManager.getString("Ranks.TabRank.Rang6");
		RankTablist.PrefixRang7 = FileManager.getString("Ranks.TabRank.Rang7");
		RankTablist.PrefixRang8 = FileManager.getString("Ranks.TabRank.Rang8");
		RankTablist.PrefixRang9 = FileManager.getString("Ranks.TabRank.Rang9");
		RankTablist.PrefixRang10 = FileManager.getString("Ranks.TabRank.Rang10");
		RankTablist.PrefixRang11 = FileManager.getString("Ranks.TabRank.Rang11");
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Unregistering a team also drops its entries, which is why the loop below re-adds every
		// online player, not just the one joining.
		Scoreboard sb = Bukkit.getScoreboardManager().getMainScoreboard();
		// Bukkit's registerNewTeam throws when the name already exists, so each old team is
		// removed first. This makes the rebuild repeatable on every join.
		if (sb.getTeam("0001Rang1") != null) {
			sb.getTeam("0001Rang1").unregister();
		}
		sb.registerNewTeam("0001Rang1").setPrefix(RankTablist.PrefixRang1);
		if (sb.getTeam("0002Rang2") != null) {
			sb.getTeam("0002Rang2").unregister();
		}
		sb.registerNewTeam("0002Rang2").setPrefix(RankTablist.PrefixRang2);
		if (sb.getTeam("0003Rang3") != null) {
			sb.getTeam("0003Rang3").unregister();
		}
		sb.registerNewTeam("0003Rang3").setPrefix(RankTablist.PrefixRang3);
		if (sb.getTeam("0004Rang4") != null) {
			sb.getTeam("0004Rang4").unregister();
		}
		sb.registerNewTeam("0004Rang4").setPrefix(RankTablist.PrefixRang4);
		if (sb.getTeam("0005Rang5") != null) {
			sb.getTeam("0005Rang5").unregister();
		}
		sb.registerNewTeam("0005Rang5").setPrefix(RankTablist.PrefixRang5);
		if (sb.getTeam("0006Rang6") != null) {
			sb.getTeam("0006Rang6").unregister();
		}
		sb.registerNewTeam("0006Rang6").setPrefix(RankTablist.PrefixRang6);
		if (sb.getTeam("0007Rang7") != null) {
			sb.getTeam("0007Rang7").unregister();
		}
		sb.registerNewTeam("0007Rang7").setPrefix(RankTablist.PrefixRang7);
		if (sb.getTeam("0008Rang8") != null) {
			sb.getTeam("0008Rang8").unregister();
		}
		sb.registerNewTeam("0008Rang8").setPrefix(RankTablist.PrefixRang8);
		if (sb.getTeam("0009Rang9") != null) {
			sb.getTeam("0009Rang9").unregister();
		}
		sb.registerNewTeam("0009Rang9").setPrefix(RankTablist.PrefixRang9);
		if (sb.getTeam("0010Rang10") != null) {
			sb.getTeam("0010Rang10").unregister();
		}
		sb.registerNewTeam("0010Rang10").setPrefix(RankTablist.PrefixRang10);
		// This team uses the name 010Rang11, and the same string appears in the lookups below and
		// in the fallback branch, so all of them must change together.
		if (sb.getTeam("010Rang11") != null) {
			sb.getTeam("010Rang11").unregister();
		}
		sb.registerNewTeam("010Rang11").setPrefix(RankTablist.PrefixRang11);

		Player p = e.getPlayer();
		// First match wins: a player holding both rank.rang2 and rank.rang5 joins team 0002Rang2
		// only. A player with none of rank.rang1 to rank.rang10 falls through to 010Rang11.
		for (Player all : Bukkit.getOnlinePlayers()) {
			if (all.hasPermission("rank.rang1")) {
				sb.getTeam("0001Rang1").addEntry(all.getName());
			} else if (all.hasPermission("rank.rang2")) {
				sb.getTeam("0002Rang2").addEntry(all.getName());
			} else if (all.hasPermission("rank.rang3")) {
				sb.getTeam("0003Rang3").addEntry(all.getName());
			} else if (all.hasPermission("rank.rang4")) {
				sb.getTeam("0004Rang4").addEntry(all.getName());
			} else if (all.hasPermission("rank.rang5")) {
				sb.getTeam("0005Rang5").addEntry(all.getName());
			} else if (all.hasPermission("rank.rang6")) {
				sb.getTeam("0006Rang6").addEntry(all.getName());
			} else if (all.hasPermission("rank.rang7")) {
				sb.getTeam("0007Rang7").addEntry(all.getName());
			} else if (all.hasPermission("rank.rang8")) {
				sb.getTeam("0008Rang8").addEntry(all.getName());
			} else if (all.hasPermission("rank.rang9")) {
				sb.getTeam("0009Rang9").addEntry(all.getName());
			} else if (all.hasPermission("rank.rang10")) {
				sb.getTeam("0010Rang10").addEntry(all.getName());
			} else {
				sb.getTeam("010Rang11").addEntry(all.getName());
			}
		}
		// Only the joining player's scoreboard is set here, to the main scoreboard that holds the
		// rebuilt teams.
		p.setScoreboard(sb);
	}

}
