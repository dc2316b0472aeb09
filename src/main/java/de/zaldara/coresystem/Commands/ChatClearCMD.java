/*
 * Lets a player holding core.chatclear blank the chat of every online player and then tells
 * everyone who did it; players without the permission get the no-permission text, and the console
 * gets a refusal.
 */
package de.zaldara.coresystem.Commands;

import de.zaldara.coresystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatClearCMD implements CommandExecutor
{

	/**
	 * 100 blank lines push everything written before out of every player's chat.
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
	{
		if(cs instanceof Player)
		{
			
			Player p = (Player) cs;
			
			if(p.hasPermission("core.chatclear"))
			{
				
				for(Player all : Bukkit.getOnlinePlayers())
				{
					
					for(int i = 0; i < 100; i++)
					{
						// An empty message still takes one line in the chat.
						all.sendMessage("");
					}
					
				}
				
				// Sent after the loop, so this notice stays visible below the blank lines.
				Bukkit.broadcastMessage(Main.getInstance().pr + "§7Der Chat wurde von §e" + p.getName() + " §7geleert!");
				
			}
			
			else
			{
				
				p.sendMessage(Main.getInstance().pr + Main.getInstance().noperm);
				
			}
			
		}
		
		else
		{
			
			cs.sendMessage(Main.getInstance().pr + "§cDu musst ein Spieler sein, um diesen Command zu benutzen!");
			
		}
		
		return true;
	}

}
