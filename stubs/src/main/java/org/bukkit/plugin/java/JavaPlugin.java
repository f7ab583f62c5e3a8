// Stand-in for the server API's JavaPlugin, not the real one: what the stand-in server hands the
// plugin, and its config.yml in plugins/<plugin name>/ under the working directory.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    /** Called by the server before onEnable, with the name and the commands of plugin.yml. */
    public final void init(Server server, String name, Iterable<String> commandNames) {
        this.server = server;
        configFile = new File("plugins/" + name + "/config.yml");
        for (String commandName : commandNames) {
            commands.put(commandName, new Command());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(configFile);
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            System.err.println("Could not save " + configFile + ": " + e);
        }
    }
}
