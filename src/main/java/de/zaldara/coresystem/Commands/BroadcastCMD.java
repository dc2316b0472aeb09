/*
 * Lets a player with core.broadcast send a chat announcement to everyone. The arguments are joined
 * into one message, & colour codes are turned into § codes, and the text goes out with the plugin
 * prefix between two blank lines.
 */
package de.zaldara.coresystem.Commands;

import de.zaldara.coresystem.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BroadcastCMD implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
	{
		
		if(cs instanceof Player)
		{
			
			Player p = (Player) cs;
			
			if(cmd.getName().equalsIgnoreCase("broadcast"))
			{
				
				if(p.hasPermission("core.broadcast"))
				{
					
					if(args.length == 0)
					{
						
						p.sendMessage(Main.getInstance().pr + "§cDie angegebende Nachricht ist zu kurz");
						
						return true;
						
					}
					
					String msg = "";
					
					// Each argument is followed by one space, so args {"Hallo", "&aWelt"} gives
					// "Hallo &aWelt " with a trailing space before the colour codes are
					// translated.
					for(int i = 0; i < args.length; i++)
					{
						
						msg = msg + args[i] + " ";
						
					}
					
					Bukkit.broadcastMessage(" ");
					// Only the sender hears the ping; the chat lines go to everyone.
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 3, 3);
					Bukkit.broadcastMessage(Main.getInstance().pr + "§7" + ChatColor.translateAlternateColorCodes('&', msg));
					Bukkit.broadcastMessage(" ");
					
					return true;
					
				}
				
				else
				{
					
					p.sendMessage(Main.getInstance().pr + Main.getInstance().noperm);
					
				}
				
			}
			
		}
		
		return true;
	}
	
}
