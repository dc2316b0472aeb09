/*
 * Toggles maintenance mode for players with core.wartungen and uses Main's wartungen flag as the
 * current state. When the flag is off, a repeating sync task counts down five minutes once per
 * second, writes the remaining time into ActionbarAutoMessage.messageString and broadcasts
 * warnings at 60 and 10 seconds. At zero it stores Server.Wartungen=true through FileManager, sets
 * the flag and kicks every player. When the flag is on, the same command turns maintenance off at
 * once and tells all online players by action bar. No command name is checked, so every command
 * routed here behaves the same.
 */
package de.zaldara.coresystem.Commands;

import de.zaldara.coresystem.API.ActionbarAPI;
import de.zaldara.coresystem.ActionbarAutoMessage;
import de.zaldara.coresystem.Config.FileManager;
import de.zaldara.coresystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WartungenCMD implements CommandExecutor
{
	
	/**
	 * Starts at 301 so that the first decrement, one second after the start, yields 300 seconds,
	 * the 5 minutes announced in chat.
	 */
	private int counter = (60 * 5) + 1;
	private int scheduler;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
	{

		if(cs instanceof Player)
		{
			
			Player p = (Player) cs;
			
			// Permission is checked before the flag, so users without it can neither start nor end
			// maintenance.
			if(p.hasPermission("core.wartungen"))
			{
				
				if(!Main.getInstance().wartungen)
				{
					
					p.sendMessage(Main.getInstance().pr + "§7Du hast die Wartungsarbeiten erfolgreich §aeingeleitet!");
					
					for(Player all : Bukkit.getOnlinePlayers())
					{
						
						all.playSound(all.getLocation(), Sound.ENDERDRAGON_DEATH, 3, 5);
						all.playEffect(all.getLocation(), Effect.ENDER_SIGNAL, 3);
						
					}
					
					Bukkit.broadcastMessage(" ");
					Bukkit.broadcastMessage(Main.getInstance().pr + "§7Das Netzwerk geht in §e5 Minuten§7 in §cWartungsarbeiten§7!");
					Bukkit.broadcastMessage(" ");
					
					// Ticks once per second. The flag is only set at zero, so another call during
					// the countdown comes here again: the running task is cancelled and the count
					// starts over at the announced 5 minutes.
					Bukkit.getScheduler().cancelTask(this.scheduler);
					this.counter = (60 * 5) + 1;
					this.scheduler = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable()
					{
						
						@Override
						public void run()
						{
							
							if(counter > 0)
							{
								
								counter--;
								
							}
							
							// Uses the plural text from 300 down to 2, because one second and zero
							// use the texts below.
							if(counter > 1)
							{
								
								ActionbarAutoMessage.messageString = "§4§l✖ §7Das Netzwerk geht in§e " + counter + " Sekunden§7 in§c Wartungsarbeiten §4§l✖";
								
							}
							
							if(counter == 60)
							{
								
								Bukkit.broadcastMessage(" ");
								Bukkit.broadcastMessage(Main.getInstance().pr + "§7Das Netzwerk geht in §eeiner Minute§7 in §cWartungsarbeiten§7!");
								Bukkit.broadcastMessage(" ");
								
							}
							
							if(counter == 10)
							{
								
								Bukkit.broadcastMessage(" ");
								Bukkit.broadcastMessage(Main.getInstance().pr + "§7Das Netzwerk geht in §e10 Sekunden§7 in §cWartungsarbeiten§7!");
								Bukkit.broadcastMessage(" ");
								
							}
							
							if(counter == 1)
							{
								
								ActionbarAutoMessage.messageString = "§4§l✖ §7Das Netzwerk geht in§4 einer Sekunde§7 in§c Wartungsarbeiten §4§l✖";
								
							}
							
							// Both the stored Server.Wartungen value and the in-memory flag are
							// set here, so the next call takes the disable branch.
							if(counter == 0)
							{
								
								ActionbarAutoMessage.messageString = "§4§l✖ §7Das Netzwerk befindet sich nun in §cWartungsarbeiten §4§l✖";
								FileManager.update("Server.Wartungen", "true");
								Bukkit.broadcastMessage(Main.getInstance().pr + "§7Das Netzwerk befindet sich nun in §cWartungsarbeiten§7!");
								Main.getInstance().wartungen = true;
								
								for(Player all : Bukkit.getOnlinePlayers())
								{
									all.kickPlayer("§8§m-----------------------------\n\n§bMore§3Core\n\n§7 Das Netzwerk befindet sich nun in §cWartungsarbeiten!\n\n\n§8§m-----------------------------");
								}

								counter = (60 * 5) + 1;
								
								// Empties the shared action bar text 400 ticks (20 seconds) after
								// the kicks.
								Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable()
								{
									
									@Override
									public void run()
									{
										
										ActionbarAutoMessage.messageString = "";
										
									}
								}, 400L);
								
							
								Bukkit.getScheduler().cancelTask(scheduler);
								
							}
							
						}
					}, 20L, 20L);
					
					// Returning true keeps Bukkit from showing the command's usage message.
					return true;
					
				}
				
				else
				{
					
					// Disabling has no countdown and needs no task cancel, because the countdown
					// task cancels itself in the same tick that sets the flag.
					FileManager.update("Server.Wartungen", "false");
					p.sendMessage(Main.getInstance().pr + "§7Du hast die Wartungsarbeiten §cdeaktiviert!");
					Main.getInstance().wartungen = false;
					
					for(Player all : Bukkit.getOnlinePlayers())
					{
						
						ActionbarAPI.sendActionbar(all, "§a§l✖ §7Das Netzwerk ist nun wieder betretbar! §a§l✖");
						
					}
					
				}
				
			}
			
			else
			{
				
				p.sendMessage(Main.getInstance().pr + Main.getInstance().noperm);
				
			}
			
		}
		
		else
		{
			
			// Console and other non-player senders get only this notice.
			cs.sendMessage(Main.getInstance().pr + "§cDu musst ein Spieler sein, um diesen Command zu benutzen!");
			
		}
		
		return true;
	}

}
