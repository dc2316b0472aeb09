package de.zaldara.coresystem.Commands;

import de.zaldara.coresystem.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ZaldaRaCMD implements CommandExecutor
{

	/**
	 * Tells who made the plugin, with the credits of the start banner. Non-player senders get
	 * nothing, as with /help.
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
	{
		if(cs instanceof Player)
		{
			
			Player p = (Player) cs;
			
			p.sendMessage(" ");
			p.sendMessage(Main.getInstance().pr + "§7Plugin by §eOrvik");
			p.sendMessage(Main.getInstance().pr + "§7Version §e1.5");
			p.sendMessage(" ");
			
		}
		
		return true;
	}

}
