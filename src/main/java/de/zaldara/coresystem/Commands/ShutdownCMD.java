/*
 * For a player with core.shutdown, announces and then disables every plugin through the plugin
 * manager, this one included. Unlike the restart command, it neither kicks players nor calls
 * Bukkit.shutdown.
 */
package de.zaldara.coresystem.Commands;

import de.zaldara.coresystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShutdownCMD implements CommandExecutor
{

	private int scheduler;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
	{
		if(cs instanceof Player)
		{
			
			Player p = (Player) cs;
			
			if(cmd.getName().equalsIgnoreCase("shutdown"))
			{
				
				if(p.hasPermission("core.shutdown"))
				{
					
					// Broadcasts first, because after disablePlugins this plugin is disabled too.
					Bukkit.broadcastMessage(Main.getInstance().pr + "§cAlle Plugins wurden deaktivert!");
					Bukkit.getPluginManager().disablePlugins();
					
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
