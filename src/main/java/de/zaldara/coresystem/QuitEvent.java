/*
 * Sets the quit broadcast from the config when a player leaves, using the display name plus the
 * configured Core.QuitMessage text, an empty message, or the server's own.
 */
package de.zaldara.coresystem;

import de.zaldara.coresystem.Config.FileManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

@SuppressWarnings("deprecation")
public class QuitEvent implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		
		Player p = e.getPlayer();

		// Both checks match substrings and "true" is tested first. A value containing neither word
		// leaves Bukkit's default quit message in place.
		if(FileManager.getString("Core.QuitMessageOn").contains("true")) {
		    e.setQuitMessage(p.getDisplayName() + " " + FileManager.getString("Core.QuitMessage"));
		} else if(FileManager.getString("Core.QuitMessageOn").contains("false")) {
			e.setQuitMessage("");
	    }
		
	}

}
