/*
 * Rewards or charges players through the Vault economy when they kill an entity, with each entity
 * type keyed by name in the kill config. On each death with a player killer, a missing section
 * triggers one reload of defaults. The handler then deposits the configured amount with a message,
 * an optional log line and a sound, and separately may withdraw a configured loss.
 */
package com.selnorel.nathat890.KillerRewards;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class Rewards implements Listener {
	KillerRewards configGetter;
	public Rewards(KillerRewards plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);// REGISTER
		configGetter = plugin;
	}

	@EventHandler
	public void onDeath(EntityDeathEvent e) {// LISTENER
		Player p = e.getEntity().getKiller();// GET KILLER
		// Removing "Craft" turns an entity string such as CraftZombie into Zombie, which is the
		// config key.
		String DeadName = e.getEntity().toString().replace("Craft", "");// GET THE ENTITY NAME
		// A null killer fails instanceof, so non-player deaths are skipped.
		if (p instanceof Player) {//IS KILLER PLAYER?
			if (configGetter.Killss.getString(DeadName + ".KillMessage") == null) {
				configGetter.setupRewardsConfig();//UPDATE
				// A type that the defaults don't hold either gets nothing.
				if (configGetter.Killss.getString(DeadName + ".KillMessage") == null) {
					return;
				}
			}
			if (configGetter.MainFiles.getString("Main.killCurrency") == null) {
				configGetter.setupMainConfig();
			}
			// Amount is read as an int and widened, so 5 becomes 5.0 and shows as "5.0".
			double KillAmount = configGetter.Killss.getInt(DeadName + ".Amount");//GET KILL AMOUNT
			String killAmountString = Double.toString(KillAmount);//GET THE AMOUNT IN TEXT
			String killCurrency = configGetter.MainFiles.getString("Main.killCurrency");//GET CURRENCY NAME
			// With currency "$", %amount% becomes "$5.0".
			String KillMessage = configGetter.Killss.getString(DeadName + ".KillMessage").replace("%entity%", DeadName).replace("%amount%", killCurrency + killAmountString)
					.replace("Craft", "");//GET MESSAGE
			// The node has no dot before Kill, for example KillerRewards.ZombieKill.
			if (p.hasPermission("KillerRewards." + DeadName + "Kill") && configGetter.Killss.getBoolean(DeadName + ".GainEnabled")) {//CHECK
				EconomyResponse r = KillerRewards.economy.depositPlayer(p, KillAmount);//DEPOSIT MONEY
				if (r.transactionSuccess()) {//CHEKC
					p.sendMessage(ChatColor.GREEN + KillMessage);//SEND MESSAGE 
					if (configGetter.MainFiles.getBoolean("Main.loggerMessage"))
						configGetter.getLogger().info("Player: " + p.getName() + " [With UUID: " + p.getUniqueId()
								+ "] just killed a: " + DeadName + " and received: " + killAmountString);
					if (configGetter.MainFiles.getBoolean("Main.soundEnabled"))
						p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 5);
				} else {
					// A failure message is sent uncoloured.
					p.sendMessage(String.format("An error occured: %s", r.errorMessage));
				}
			}
			// The loss is checked independently of the gain, with a node like
			// KillerRewards.DeadZombieTake.
			if (p.hasPermission("KillerRewards.Dead" + DeadName + "Take") && configGetter.Killss.getBoolean(DeadName + ".LooseEnabled")) {//CHEKC
				double Take = configGetter.Killss.getDouble(DeadName + ".Loose");//GET AMOUNT
				String takeString = Double.toString(Take);//CONVERT TO STRING
				// If the balance is short, nothing is taken and no message is sent.
				if (KillerRewards.economy.getBalance(p) >= Take) {//CHECK
					KillerRewards.economy.withdrawPlayer(p, Take);//WITHDRAW BALACNE
					p.sendMessage(ChatColor.RED + "You just killed a " + DeadName + " and lost " + takeString);
				}
			}
		}
	}
}
