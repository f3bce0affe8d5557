// Stand-in for an economy plug-in behind Vault (see the README): balances kept in memory by
// player name, starting at 0.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

public class MemoryEconomy implements Economy {
	private final Map<String, Double> balances = new ConcurrentHashMap<String, Double>();

	public double balance(String name) {
		return balances.getOrDefault(name, 0.0);
	}

	public void set(String name, double amount) {
		balances.put(name, amount);
	}

	@Override
	public double getBalance(OfflinePlayer player) {
		return balance(player.getName());
	}

	@Override
	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		if (amount < 0) {
			return new EconomyResponse("Cannot deposit negative funds");
		}
		set(player.getName(), getBalance(player) + amount);
		return new EconomyResponse(null);
	}

	@Override
	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		if (amount < 0) {
			return new EconomyResponse("Cannot withdraw negative funds");
		}
		if (amount > getBalance(player)) {
			return new EconomyResponse("Insufficient funds");
		}
		set(player.getName(), getBalance(player) - amount);
		return new EconomyResponse(null);
	}
}
