/*
 * Pays or charges players who kill entities, using per-type settings from the Killss config and
 * display settings from MainFiles, with money moved through the shared KillerRewards.economy.
 * Constructing the class registers it as a listener, after which onDeath runs on every entity
 * death and ignores deaths without a killing player. For a kill it draws a random reward in the
 * type's range, may take money from a killed player and broadcast, then deposits the reward and
 * withdraws any configured loss, each behind its own permissions and flag.
 */
package com.selnorel.nathat890.KillerRewards;

import java.util.Random;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class Rewards implements Listener {

	/**
	 * Plugin instance that supplies both config sections, the logger and the setup methods that
	 * restore default sections.
	 */
	KillerRewards configGetter;

	public Rewards(KillerRewards plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		configGetter = plugin;
	}

	public static double nearestHundreth(double d) {// function to round double to nearest hundreth.
		// Scales by 100, rounds and divides back, so 3.14159 becomes 314.159, rounds to 314 and
		// returns 3.14; the cast keeps the division in floating point.
		return (double) Math.round(d * 100) / 100;

	}

	@EventHandler
	public void onDeath(EntityDeathEvent e) {
		Player p = e.getEntity().getKiller();
		Entity Dead = e.getEntity();
		// The type name is the key prefix in Killss, so ZOMBIE reads keys such as
		// ZOMBIE.KillMessage.
		String DeadName = Dead.getType().toString().replace("Craft", ""); // gets the Entity Name and removes all the Craft Text.
		// getKiller gives null when no player made the kill, and instanceof is false for null, so
		// such deaths are skipped.
		if (p instanceof Player) {
			// Creates a new Killss config if the DeadName doesn't exist.
			if (configGetter.Killss.getString(DeadName + ".KillMessage") == null) {
				// A missing KillMessage is taken as a missing section, so the rewards config is
				// set up again before reading from it.
				configGetter.setupRewardsConfig();
				// A type that the defaults don't hold either gets nothing.
				if (configGetter.Killss.getString(DeadName + ".KillMessage") == null) {
					return;
				}
			}
			// Creates a new Main config if the killCurrency doesn't exist.
			if (configGetter.MainFiles.getString("Main.killCurrency") == null) {
				configGetter.setupMainConfig();
			}
			double minAmount = configGetter.Killss.getDouble(DeadName + ".MinAmount"); // reads the Min and Max amount for reward
			double maxAmount = configGetter.Killss.getDouble(DeadName + ".MaxAmount");
			Random rand = new Random();
			// nextDouble is in [0, 1), so min 2, max 5 and a draw of 0.5 give 3.5.
			double randomAmount = minAmount + (maxAmount - minAmount) * rand.nextDouble(); // Makes a random Double between the min and max amounts
			double killAmount = Rewards.nearestHundreth(randomAmount);
			// Rounding can pass the bound, and a whole unit is then moved back, e.g. max 4.996 and
			// raw 4.9959 round to 5.0, which becomes 4.0.
			if (killAmount > maxAmount) {
				killAmount = killAmount - 1;
			}
			if (killAmount < minAmount) {
				killAmount = killAmount + 1;
			}
			if (killAmount != 100) {
				killAmount = Rewards.nearestHundreth(killAmount);
			}
			String killAmountString = Double.toString(killAmount); // converts the Reward amount to a string for message use.
			String killCurrency = "";
			String killedplayer = "";
			String killedCurrency = configGetter.MainFiles.getString("Main.killCurrency");
			if (configGetter.MainFiles.getBoolean("Main.killCurrencyRight")) {
				// With amount 3.5 and currency X this gives 3.5X, otherwise X3.5.
				killCurrency = killAmountString + killedCurrency;
			} else {
				killCurrency = killedCurrency + killAmountString;
			}
			// If a PLAYER is killed.
			if (Dead instanceof Player) {
				Player dead = (Player) Dead;

				// Money is taken from the victim only with this flag, the victim's DeadPlayerLoose
				// permission and a balance covering the amount; otherwise nothing is withdrawn or
				// sent.
				if (configGetter.Killss.getBoolean(DeadName + ".KilledPlayerLoose")) {
					double PlayerLoose = configGetter.Killss.getDouble(DeadName + ".KilledPlayerLooseAmount");
					String LooseAmount = "";
					if (configGetter.MainFiles.getBoolean("Main.killCurrencyRight")) {
						LooseAmount = PlayerLoose + killedCurrency;
					} else {
						LooseAmount = killedCurrency + PlayerLoose;
					}
					
					if (dead.hasPermission("KillerRewards.DeadPlayerLoose")) {
						String DeadPlayerMessage = configGetter.Killss.getString(DeadName + ".DeadPlayerMessage")
								.replace("%killerplayer%", p.getName())
								.replace("%amount%", LooseAmount)
								.replace("%weapon%", p.getItemInHand().getType().toString().replace("_", " "));
						if (KillerRewards.economy.getBalance(dead) >= PlayerLoose) {
							KillerRewards.economy.withdrawPlayer(dead, PlayerLoose);
							dead.sendMessage(ChatColor.RED + DeadPlayerMessage);
						}
					}
				}	
						// For non-player deaths killedplayer stays empty, so %deadplayer% is
						// replaced with an empty string.
						killedplayer = dead.getName();

				if (p.hasPermission("KillerRewards.PlayerBroadcastMessage")) {
					if (configGetter.Killss.getBoolean(DeadName + ".BroadcastEnabled")) {
						String BroadcastMessage = configGetter.Killss.getString(DeadName + ".BroadcastMessage")
								.replace("%killerplayer%", p.getName()).replace("%amount%", killCurrency)
								.replace("%weapon%", p.getItemInHand().getType().toString().replace("_", " "))
								.replace("%deadplayer%", killedplayer);
						Bukkit.broadcastMessage(ChatColor.GREEN + BroadcastMessage);
					}
				}

			}
			String KillMessage = configGetter.Killss.getString(DeadName + ".KillMessage")// replaces the %entity% and
																						// %amount% with the Entity
																						// Name and Amount respectively
					.replace("%entity%", DeadName).replace("%amount%", killCurrency).replace("%deadplayer%",
							killedplayer);

			// Rewards KillerRewards.DeadNameKill; KillerRewards.AllGain;
			// KillerRewards.Admin;KillerRewards.User; permissions accordingly
			if (p.hasPermission("KillerRewards." + DeadName + "Kill") || p.hasPermission("KillerRewards.AllGain")
					|| p.hasPermission("KillerRewards.User") || p.hasPermission("KillerRewards.Admin")) {
				// Message, log line, sound and effect follow only a successful deposit.
				if (configGetter.Killss.getBoolean(DeadName + ".GainEnabled")) { // Checks if the reward is enabled.
					EconomyResponse r = KillerRewards.economy.depositPlayer(p, killAmount);
					if (r.transactionSuccess()) {
						p.sendMessage(ChatColor.GREEN + KillMessage);
						if (configGetter.MainFiles.getBoolean("Main.loggerMessage")) {
							// The log records the bare amount, without the currency text.
							configGetter.getLogger().info("Player: " + p.getName() + " [With UUID: " + p.getUniqueId()
									+ "] just killed a: " + DeadName + " and received: " + killAmountString);
						}
						if (configGetter.MainFiles.getBoolean("Main.soundEnabled")) {
							p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 5);
						}
						if (configGetter.MainFiles.getBoolean("Main.EffectEnabled"))
							p.getWorld().playEffect(Dead.getLocation().add(0, 1, 0), Effect.STEP_SOUND,
									Material.REDSTONE_WIRE);
					} else {
						// On a failed deposit the killer sees the economy's error text instead of
						// the kill message.
						p.sendMessage(String.format("An error occured: %s", r.errorMessage));
					}
				}
			}
			// Checks the loose permissions and if loose is enabled.
			if (p.hasPermission("KillerRewards.Dead" + DeadName + "Take") || p.hasPermission("KillerRewards.AllLoose")
					|| p.hasPermission("KillerRewards.User") || p.hasPermission("KillerRewards.Admin")) {
				// The fixed loss is withdrawn only if the killer's balance covers it in full; it
				// can apply to the same kill as the reward.
				if (configGetter.Killss.getBoolean(DeadName + ".LooseEnabled")) {
					double Take = configGetter.Killss.getDouble(DeadName + ".Loose");
					String takeString = Double.toString(Take);
					if (KillerRewards.economy.getBalance(p) >= Take) {
						KillerRewards.economy.withdrawPlayer(p, Take);
						p.sendMessage(ChatColor.RED + "You just killed a " + DeadName + " and lost " + takeString);
					}
				}
			}

		}

	}

}
