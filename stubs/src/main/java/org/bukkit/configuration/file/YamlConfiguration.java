// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class YamlConfiguration extends FileConfiguration {

    /**
     * An unreadable file gives an empty configuration, after the error is printed.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(InputStream stream) {
        YamlConfiguration config = new YamlConfiguration();
        config.load(stream);
        return config;
    }
}
