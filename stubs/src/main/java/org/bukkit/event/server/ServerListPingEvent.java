// Stand-in for org.bukkit.event.server.ServerListPingEvent of the Bukkit 1.8.8 API.
package org.bukkit.event.server;

public class ServerListPingEvent {

    private String motd;

    /**
     * Bukkit's constructor also needs player counts.
     */
    public ServerListPingEvent(String motd) {
        this.motd = motd;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }
}
