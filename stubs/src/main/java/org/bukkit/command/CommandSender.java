// Stand-in for the server API's CommandSender, not the real one: the console, or a player, whose
// messages are printed. An operator has every permission, anyone else none.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
    private final String name;
    private final boolean op;
    private final PrintStream out;

    public CommandSender(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public void sendMessage(String message) {
        out.println(message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public String getName() {
        return name;
    }
}
