// Stand-in for the server API's Player, not the real one: a player with no permission, joined
// from an address; what is sent to the player is printed behind the player's name.
package org.bukkit.entity;

import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final InetSocketAddress address;

    public Player(String name, InetSocketAddress address, PrintStream out) {
        super(name, false, out);
        this.address = address;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public void sendMessage(String message) {
        super.sendMessage(getName() + ": " + message);
    }
}
