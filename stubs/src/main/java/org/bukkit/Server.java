// Stand-in for the game server, not the real one: it loads the plugin that plugin.yml names,
// enables it, and then reads one action a line from standard input:
//   ping <address>                    a client at that address pings the server list; prints the MOTD
//   join <player> <address>           that player joins from that address
//   as <player> <command> [words...]  a player who joined types that command
//   stop                              disables the plugin and ends, as the end of input does
//   <command> [words...]              typed at the console, which has every permission
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;
    private final CommandSender console;
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
        console = new CommandSender("CONSOLE", true, out);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Reads plugin.yml from the classpath, creates the main class named there and enables it. */
    @SuppressWarnings("unchecked")
    public void enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, (String) description.get("name"), ((Map<String, Object>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    /** Carries out one line of input; false for stop. */
    public boolean handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "stop":
                    return false;
                case "ping":
                    ServerListPingEvent ping = new ServerListPingEvent(InetAddress.getByName(words[1]), "A stand-in server");
                    pluginManager.callEvent(ping);
                    out.println(ping.getMotd());
                    break;
                case "join":
                    Player player = new Player(words[1], new InetSocketAddress(InetAddress.getByName(words[2]), 25565), out);
                    players.put(words[1], player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                    break;
                case "as":
                    dispatch(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
                    break;
                default:
                    dispatch(console, words);
            }
        } catch (Exception e) {
            out.println(e instanceof InvocationTargetException ? e.getCause() : e);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            out.println("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.handle(line)) {
            // Each line is carried out by handle.
        }
        server.plugin.onDisable();
    }
}
