// Stand-in for Vault's economy service (see the README): the calls the plug-ins make.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	double getBalance(OfflinePlayer player);

	EconomyResponse depositPlayer(OfflinePlayer player, double amount);

	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}
