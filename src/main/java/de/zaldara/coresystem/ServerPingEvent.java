/*
 * Replaces the server-list MOTD with two configured lines joined by a newline. It uses the
 * Server.WartungenMotd keys when Main's wartungen flag is true and the Server.Motd keys otherwise,
 * each behind its own on-switch.
 */
package de.zaldara.coresystem;

import de.zaldara.coresystem.Config.FileManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerPingEvent implements Listener {
	
	@EventHandler
	public void onPing(ServerListPingEvent e) {
		if (Main.getInstance().wartungen == true) {	
			// If the chosen switch value does not contain "true", the event's MOTD is left as the
			// server's own.
			if(FileManager.getString("Server.WartungenMotdOn").contains("true")) {
				e.setMotd(FileManager.getString("Server.WartungenMotd.Line1") + "\n" + FileManager.getString("Server.WartungenMotd.Line2"));
		    }
		}else {
			if(FileManager.getString("Server.MotdOn").contains("true")) {
				e.setMotd(FileManager.getString("Server.Motd.Line1") + "\n" + FileManager.getString("Server.Motd.Line2"));
		    }
		}
	}

}
