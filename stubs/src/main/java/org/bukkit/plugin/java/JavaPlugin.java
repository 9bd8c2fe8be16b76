// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File dataFolder;
    private FileConfiguration config;

    /**
     * Called by the host that loads the plug-in, before onEnable.
     */
    public final void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    /**
     * Reads config.yml from the data folder on the first call.
     */
    public FileConfiguration getConfig() {
        if (config == null)
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
