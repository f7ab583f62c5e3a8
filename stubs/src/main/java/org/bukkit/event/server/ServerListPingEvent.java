// Stand-in for the server API's ServerListPingEvent, not the real one: the address that pings the
// server list and the MOTD it is shown.
package org.bukkit.event.server;

import java.net.InetAddress;

public class ServerListPingEvent {
    private final InetAddress address;
    private String motd;

    public ServerListPingEvent(InetAddress address, String motd) {
        this.address = address;
        this.motd = motd;
    }

    public InetAddress getAddress() {
        return address;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }
}
