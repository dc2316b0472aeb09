/*
 * Sends a player six help lines read from the config keys Core.HelpCMD.Line1 to Line6 through
 * FileManager. Each line has the plugin prefix, the block is framed by blank lines, and no
 * permission is checked.
 */
package de.zaldara.coresystem.Commands;

import de.zaldara.coresystem.Config.FileManager;
import de.zaldara.coresystem.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCMD implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) 
	{
		// Non-players and other command names get no output, yet the method still returns true, so
		// Bukkit shows no usage message.
		if(cs instanceof Player)
		{
			
			Player p = (Player) cs;
			
			if(cmd.getName().equalsIgnoreCase("help"))
			{
				
				p.sendMessage(" ");
				p.sendMessage(Main.getInstance().pr + FileManager.getString("Core.HelpCMD.Line1"));
				p.sendMessage(Main.getInstance().pr + FileManager.getString("Core.HelpCMD.Line2"));
				p.sendMessage(Main.getInstance().pr + FileManager.getString("Core.HelpCMD.Line3"));
				p.sendMessage(Main.getInstance().pr + FileManager.getString("Core.HelpCMD.Line4"));
				p.sendMessage(Main.getInstance().pr + FileManager.getString("Core.HelpCMD.Line5"));
				p.sendMessage(Main.getInstance().pr + FileManager.getString("Core.HelpCMD.Line6"));
				p.sendMessage(" ");
				
			}
			
		}
		
		
		return true;
	}

	
	
}
