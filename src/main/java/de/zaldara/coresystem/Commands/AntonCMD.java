/*
 * Greets Anton in the sender's chat with one prefixed line between two blank ones; console senders
 * get no reply.
 */
package de.zaldara.coresystem.Commands;

import de.zaldara.coresystem.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AntonCMD implements CommandExecutor
{

	/**
	 * A short greeting to Anton. Non-player senders get nothing, as with /orvik.
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
	{
		if(cs instanceof Player)
		{
			
			Player p = (Player) cs;
			
			p.sendMessage(" ");
			p.sendMessage(Main.getInstance().pr + "§7Ein Gruß geht raus an §eAnton§7!");
			p.sendMessage(" ");
			
		}
		
		// True even for the console, so Bukkit never prints the command's usage text.
		return true;
	}

}
