// Stand-in for the server API's YamlConfiguration, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

public class YamlConfiguration extends FileConfiguration {

    /** The file's values; none where the file is missing. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException e) {
            // A missing file leaves the configuration empty.
        }
        return config;
    }
}
