/*
 * Starts a one-minute restart countdown for players with core.restart. A repeating sync task
 * counts the counter field down once per second, writes the remaining time into the shared
 * ActionbarAutoMessage.messageString and broadcasts a ten-second warning. At zero it kicks every
 * player and calls Bukkit.shutdown. The counter and task id are fields shared between onCommand
 * and the task, so each instance runs only one countdown at a time.
 */
package de.zaldara.coresystem.Commands;

import de.zaldara.coresystem.ActionbarAutoMessage;
import de.zaldara.coresystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RestartCMD implements CommandExecutor
{

	/**
	 * Starts one above 60 because the task decrements before it reads: the first tick, one second
	 * in, turns 61 into 60 and shows 60 seconds.
	 */
	private int counter = 60 + 1;
	private int scheduler;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
	{
		if(cs instanceof Player)
		{
			
			final Player p = (Player) cs;
			
			if(cmd.getName().equalsIgnoreCase("restarten"))
			{
				
				if(p.hasPermission("core.restart"))
				{
					
					p.sendMessage(Main.getInstance().pr + "§7Du hast den Restart erfolgreich §aeingeleitet!");
					Bukkit.broadcastMessage(" ");
					Bukkit.broadcastMessage(Main.getInstance().pr + "§7Das Netzwerk wird in §eeiner Minute§7 §7restartet§7!");
					Bukkit.broadcastMessage(" ");
					
					for(Player all : Bukkit.getOnlinePlayers())
					{
						
						all.playSound(all.getLocation(), Sound.NOTE_PLING, 3, 3);
						all.playEffect(all.getLocation(), Effect.HEART, 3);
						
					}
					
					// Runs once every 20 ticks (one second), starting after one second. The
					// counter and task id are fields, so another call during a countdown cancels
					// the running task and starts over at the announced minute.
					Bukkit.getScheduler().cancelTask(this.scheduler);
					this.counter = 60 + 1;
					this.scheduler = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable()
					{
						
						@Override
						public void run()
						{
							
							if(counter > 0)
							{
								
								counter--;
								
							}
							
							// Uses the plural text for 60 down to 2, because 1 and 0 have their
							// own texts below.
							if(counter > 1)
							{
							
								ActionbarAutoMessage.messageString = "§4§l✖ §7Das Netzwerk restartet in§e " + counter + " Sekunden§7 §4§l✖";
							
							}
							
							if(counter == 10)
							{
								
								Bukkit.broadcastMessage(" ");
								Bukkit.broadcastMessage(Main.getInstance().pr + "§7Das Netzwerk restartet in§e 10 Sekunden");
								Bukkit.broadcastMessage(" ");
								
							}
							
							if(counter == 1)
							{
								
								ActionbarAutoMessage.messageString = "§4§l✖ §7Das Netzwerk restartet in§4 einer Sekunde§7 §4§l✖";
								
							}
							
							if(counter == 0)
							{
								
								ActionbarAutoMessage.messageString = "§4§l✖ §7Das Netzwerk restartet nun §4§l✖";
								Bukkit.broadcastMessage(Main.getInstance().pr + "§cDas Netzwerk wird nun restartet§7!");
								
								for(Player all : Bukkit.getOnlinePlayers())
								{
									
									all.kickPlayer("§8§m-----------------------------\n\n§bMore§3Core\n§7 Das Netzwerk wird nun restartet!\n\n§8§m-----------------------------");
									
								}
								
								counter = 60 + 1;
								
								// Clears the shared action bar text 400 ticks (20 seconds) later.
								Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable()
								{
									
									@Override
									public void run()
									{
										
										ActionbarAutoMessage.messageString = "";
										
									}
								}, 400L);
								
								// Cancelling stops further ticks, so the counter stays at 61 and
								// the zero branch runs only once.
								Bukkit.getScheduler().cancelTask(scheduler);
								Bukkit.shutdown();
									
							}
							
						}
					}, 20L, 20L);
					
					// Returning true keeps Bukkit from showing the command's usage message.
					return true;
					
				}
				
				else
				{
					
					p.sendMessage(Main.getInstance().pr + Main.getInstance().noperm);
					
				}
				
			}
			
		}
		
		// Non-players, other command names and players without permission end here, and returning
		// false makes Bukkit also show the command's usage message.
		return false;
	}

}
