/*
 * Starts the pet plugin. onEnable publishes the instance, looks up a Vault economy, makes sure
 * config.yml exists on disk, caches the message prefix and hands the "pets" command to a
 * PetListener. The instance, economy and prefix are static so other classes reach them through the
 * getters. onDisable walks the listener's per-player GUIs and despawns each active pet.
 */
package ru.dravibex.arcanixpets;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class ArcanixPets extends JavaPlugin {

    private PetListener petListener;
    private static ArcanixPets instance;
    /**
     * Stays null when no Vault Economy provider is registered.
     */
    private static Economy economy;
    private static String prefix;

    public static Economy getEconomy() {
        return economy;
    }

    public static String getPrefix() {
        return prefix;
    }

    public static ArcanixPets getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set first, because PetGui reads the config through getInstance() while it is being
        // built.
        instance = this;
        setupEconomy();
        // Runs before the prefix is read, so a missing config.yml is first copied from the bundled
        // resource.
        loadConfig();
        prefix = Utils.replaceText(getConfig().getString("Messages.Prefix"));
        petListener = new PetListener();
        getCommand("pets").setExecutor(petListener);
    }

    @Override
    public void onDisable() {
        // Each entry maps a player to their GUI; only GUIs with a selected pet have an armor stand
        // to remove.
        HashMap<Player, PetGui> guis = petListener.getGuis();
        for(Map.Entry<Player, PetGui> gui : guis.entrySet()) {
            if(gui.getValue().getCurrentPet() != null)
                gui.getValue().getCurrentPet().removePet(gui.getKey());
        }
    }

    private void setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
    }

    private void loadConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if(!file.exists()) {
            FileConfiguration config = YamlConfiguration.loadConfiguration(getResource("config.yml"));
            try {
                config.save(file);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        try {
            config.load(file);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
