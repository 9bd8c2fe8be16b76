// Stand-in for Vault's economy API.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {

    double getBalance(OfflinePlayer player);

    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}
