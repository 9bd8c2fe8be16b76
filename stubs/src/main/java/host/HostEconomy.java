// Stand-in for an economy plug-in behind Vault: a balance a player name, starting at 0.
package host;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

class HostEconomy implements Economy {

    private Map<String, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getName(), 0.0);
    }

    /**
     * No funds check, and the response lacks Vault's success flag and balance.
     */
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        deposit(player, -amount);
        return new EconomyResponse();
    }

    void deposit(OfflinePlayer player, double amount) {
        balances.merge(player.getName(), amount, Double::sum);
    }
}
