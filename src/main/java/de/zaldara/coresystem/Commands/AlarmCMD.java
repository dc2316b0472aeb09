/*
 * Runs a permission-gated server-wide alarm: a player with core.alarm triggers a sound, an effect
 * and a chat broadcast to everyone, then a repeating task counts down once per second and drives
 * the shared ActionbarAutoMessage.messageString text along with alternating note sounds. The
 * command handler and the anonymous task share the counter and scheduler fields. The handler
 * resets both before scheduling, and the task cancels itself by the stored id when the count
 * reaches 0. When Main's wartungen flag is set, no alarm starts and every online player instead
 * gets a fixed action bar through ActionbarAPI.
 */
package de.zaldara.coresystem.Commands;

import de.zaldara.coresystem.API.ActionbarAPI;
import de.zaldara.coresystem.ActionbarAutoMessage;
import de.zaldara.coresystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AlarmCMD implements CommandExecutor {
	
	/**
	 * Seconds left in the countdown. Both the handler and the task reset it to 31, and the task
	 * lowers it by one per run, never below 0.
	 */
	private int counter = 31;
	/**
	 * Task id returned by scheduleSyncRepeatingTask. It stays 0 until the first alarm, and it is
	 * the id that both the restart in onCommand and the task's own stop at 0 cancel.
	 */
	private int scheduler;
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if (p.hasPermission("core.alarm")) {
				// Only a false flag starts the alarm; when it is true, the else branch just sends
				// messages and schedules nothing.
				if (Main.getInstance().wartungen == false) {
					p.sendMessage(Main.getInstance().pr + "§7Du hast den Netzwerk-Alarm ausgelöst");
					for(Player all : Bukkit.getOnlinePlayers()) {
						// Each sound plays at that player's own location, so every online player
						// hears it wherever they stand.
						all.playSound(all.getLocation(), Sound.ENDERDRAGON_DEATH, 2, 2);
						all.playEffect(all.getLocation(), Effect.ENDER_SIGNAL, 3);
					}
					Bukkit.broadcastMessage(" ");
					Bukkit.broadcastMessage(Main.getInstance().pr + "§4§l✖§c Netzwerk-Alarm wurde ausgelöst! §4§l✖");
					Bukkit.broadcastMessage(" ");
					// The task first runs after 20 ticks and then every 20 ticks, which is once
					// per second at the normal tick rate. Starting from 31, the counter reaches 0
					// on the 31st run, about 31 seconds after the command. An alarm still running is
					// cancelled first and starts over, so only one task counts down.
					Bukkit.getScheduler().cancelTask(this.scheduler);
					this.counter = 31;
					// The anonymous Runnable reaches the outer fields through AlarmCMD.this, and
					// the bare counter-- changes the same field. A sync task runs on the server
					// thread, so it can call player methods directly.
					this.scheduler = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
						public void run() {
							// The guard keeps the counter from dropping below 0 if the task runs
							// once more after reaching it.
							if(AlarmCMD.this.counter > 0) {
								counter--;
							}
							// On the first run 31 becomes 30, so the headline text and a pling
							// arrive about one second after the command. No block matches 29 or 1,
							// so those two seconds change nothing.
							if(AlarmCMD.this.counter == 30) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm wurde ausgelöst! §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							// From 28 down to 2, each run matches exactly one block. Even counts
							// set the §e text with a bass drum, and odd counts set the §c text
							// with a pling, so text and sound alternate every second. The blocks
							// test ascending values, but their order has no effect, since the
							// counter holds one value per run.
							if(AlarmCMD.this.counter == 2) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 3) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 4) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 5) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 6) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 7) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 8) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 9) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 10) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 11) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 12) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 13) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 14) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 15) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 16) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 17) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 18) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 19) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 20) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 21) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 22) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 23) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 24) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 25) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 26) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 27) {
								ActionbarAutoMessage.messageString = "§4§l✖§c Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 5);
								}
							}
							if(AlarmCMD.this.counter == 28) {
								ActionbarAutoMessage.messageString = "§4§l✖§e Netzwerk-Alarm §4§l✖";
								for(Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.NOTE_BASS_DRUM, 3, 5);
								}
							}
							// Reached on the 31st run. The end text goes to the action bar and to
							// chat, the counter returns to 31 for the next alarm, and the task
							// cancels itself by its stored id.
							if(AlarmCMD.this.counter == 0) {
								ActionbarAutoMessage.messageString = "§4§l✖ §7Der Alarm wurde abgeschaltet! §4§l✖";
								Bukkit.broadcastMessage(Main.getInstance().pr + "§7Der Alarm wurde abgeschaltet§7!");
								AlarmCMD.this.counter = 31;
								// After 400 ticks, about 20 seconds at 20 ticks per second, the
								// shared action-bar text is set to an empty string. This one-shot
								// task's id is not stored, so neither the cancel below nor a new
								// alarm removes it.
								Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
									public void run() {
										ActionbarAutoMessage.messageString = "";
									}
								}, 400L);
								Bukkit.getScheduler().cancelTask(AlarmCMD.this.scheduler);
							}
						}
					}, 20L, 20L);
				}else {
					// With the flag set, the sender is told the alarm is off, and every online
					// player gets a one-off action bar; counter and scheduler stay untouched.
					p.sendMessage(Main.getInstance().pr + "§7Du hast den Alarm §cdeaktiviert!");
					for(Player all : Bukkit.getOnlinePlayers()) {
						ActionbarAPI.sendActionbar(all, "§a§l✖ §7 deaktiviert §a§l✖");
					}
				}
			}else {
				// Players without core.alarm get Main's noperm text after the prefix pr.
				p.sendMessage(Main.getInstance().pr + Main.getInstance().noperm);
			}	
		}else {
			// Senders that are not players, such as the console, are refused before any permission
			// check.
			cs.sendMessage(Main.getInstance().pr + "§cDu musst ein Spieler sein, um diesen Command zu benutzen!");
		}
		// Every path has answered the sender, so Bukkit sends no usage text.
		return true;
	}

}
