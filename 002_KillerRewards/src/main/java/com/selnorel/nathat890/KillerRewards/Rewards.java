/*
 * Pays a player for killing an entity and, when the victim is a player, can also charge the victim
 * and broadcast the kill. The dead entity's type name selects a section of the rewards
 * configuration. If that section is missing, the setup method is called and the lookup is retried.
 * Message templates have their placeholders filled in, and money moves through the static economy
 * handle on the plugin class. The constructor registers the listener, so creating one instance is
 * enough to receive events.
 */
package com.selnorel.nathat890.KillerRewards;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class Rewards implements Listener {

	KillerRewards configGetter;

	public Rewards(KillerRewards plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.configGetter = plugin;
	}

	@EventHandler
	public void onDeath(EntityDeathEvent e) {

		Player p = e.getEntity().getKiller();
		Entity Dead = e.getEntity();
		// The type name becomes the config section key, so a zombie death reads keys such as
		// "ZOMBIE.KillMessage".
		String DeadName = (Dead.getType() + "").replace("Craft", "");

		// getKiller gives null for deaths not caused by a player, and instanceof is false for
		// null, so those deaths are ignored.
		if (p instanceof Player) {
			if (configGetter.Killss.getString(DeadName + ".KillMessage") == null) {
				configGetter.setupRewardsConfig();
				// A type that the defaults don't hold either gets nothing.
				if (configGetter.Killss.getString(DeadName + ".KillMessage") == null) {
					return;
				}
			}

			if (configGetter.MainFiles.getString("Main.killCurrency") == null) {
				configGetter.setupMainConfig();
			}

			// The amount is read with getInt, so a configured 2.5 becomes 2, and its string
			// becomes "2.0".
			double KillAmount = configGetter.Killss
					.getInt(DeadName + ".Amount");
			String killAmountString = Double.toString(KillAmount);
			String killCurrency = "";
			String killedplayer = "";
			String killedCurrency = configGetter.MainFiles
					.getString("Main.killCurrency");
			// With currency "$", right false gives "$2.0" and right true gives "2.0$".
			if (configGetter.MainFiles
					.getBoolean("Main.killCurrencyRight")) {
				killCurrency = killAmountString + killedCurrency;
			} else {
				killCurrency = killedCurrency + killAmountString;
			}
			configGetter.getLogger().info("DEBUG: " + killCurrency);

			if (Dead instanceof Player) {
				Player dead = (Player) Dead;
				// This charge on the victim is separate from the LooseEnabled penalty on the
				// killer further down.
				if (configGetter.Killss
						.getBoolean(DeadName + ".KilledPlayerLoose")) {
					double PlayerLoose = configGetter.Killss
							.getDouble(DeadName + ".KilledPlayerLooseAmount");
					String LooseAmount = "";
					if (configGetter.MainFiles.getBoolean("Main.killCurrencyRight")) {
						LooseAmount = PlayerLoose + killedCurrency;
					} else {
						LooseAmount = killedCurrency + PlayerLoose;
					}
					String DeadPlayerMessage = configGetter.Killss
							.getString(DeadName + ".DeadPlayerMessage")
							.replace("%killerplayer%", p.getName())
							.replace("%amount%", LooseAmount)
							.replace("%weapon%", p.getItemInHand().getType().toString().replace("_", " "));
					// The withdrawal result is not checked, so the victim gets the message either
					// way.
					KillerRewards.economy.withdrawPlayer(dead, PlayerLoose);
					dead.sendMessage(ChatColor.RED + DeadPlayerMessage);
				}
				// For non-player deaths this stays empty, so %deadplayer% is replaced with nothing
				// in the kill message.
				killedplayer = dead.getName();
				if (configGetter.Killss
						.getBoolean(DeadName + ".BroadcastEnabled")) {
					String BroadcastMessage = configGetter.Killss
							.getString(DeadName + ".BroadcastMessage")
							.replace("%killerplayer%", p.getName())
							.replace("%amount%", killCurrency)
						    .replace("%weapon%", p.getItemInHand().getType().toString().replace("_", " "))
							.replace("%deadplayer%", killedplayer);								
					Bukkit.broadcastMessage(ChatColor.GREEN
							+ BroadcastMessage);
				}

			}

			String KillMessage = configGetter.Killss
					.getString(DeadName + ".KillMessage")
					.replace("%entity%", DeadName)
					.replace("%amount%", killCurrency)
					.replace("%deadplayer%", killedplayer);

			// Both the permission (for example "KillerRewards.ZOMBIEKill") and GainEnabled are
			// required before the reward is paid.
			if ((p.hasPermission("KillerRewards." + DeadName + "Kill"))
					&& (configGetter.Killss
							.getBoolean(DeadName + ".GainEnabled"))) {
				EconomyResponse r = KillerRewards.economy.depositPlayer(p,
						KillAmount);

				if (r.transactionSuccess()) {
					p.sendMessage(ChatColor.GREEN + KillMessage);
					if (configGetter.MainFiles
							.getBoolean("Main.loggerMessage")) {
						configGetter.getLogger().info(
								"Player: " + p.getName() + " [With UUID: "
										+ p.getUniqueId()
										+ "] just killed a: " + DeadName
										+ " and received: "
										+ killAmountString);
					}
					if (configGetter.MainFiles.getBoolean("Main.soundEnabled")) {
						p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 5);
					}
				} else {
					p.sendMessage(String.format("An error occured: %s",
							r.errorMessage));
				}

			}
			// The penalty is taken only when the killer's balance covers it. Otherwise nothing is
			// withdrawn and no message is sent.
			if ((p.hasPermission("KillerRewards.Dead" + DeadName
					+ "Take"))
					&& (configGetter.Killss.getBoolean(DeadName
							+ ".LooseEnabled"))) {
				double Take = configGetter.Killss.getDouble(DeadName
						+ ".Loose");
				String takeString = Double.toString(Take);
				if (KillerRewards.economy.getBalance(p) >= Take) {
					KillerRewards.economy.withdrawPlayer(p, Take);
					p.sendMessage(ChatColor.RED + "You just killed a "
							+ DeadName + " and lost "
							+ takeString);
				}
			}
		}
	}
}
