// Stand-in for the Bukkit API (see the README): a player with permissions, messages, the item in
// hand, and experience on the game's curve.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private int level;
	private float exp;

	/** A permission of "*" grants every node. */
	public Player(Server server, World world, String name, Iterable<String> permissions) {
		super(world, "Player");
		this.server = server;
		this.name = name;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String node) {
		return permissions.contains("*") || permissions.contains(node.toLowerCase());
	}

	public boolean hasPermission(Permission permission) {
		return hasPermission(permission.getName());
	}

	@Override
	public void sendMessage(String message) {
		server.record(name + " <- " + message);
	}

	/**
	 * Only the sound and player name are printed; location, volume and pitch are ignored, while
	 * Bukkit plays the sound at that location.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.record("sound: " + sound + " for " + name);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** The progress towards the next level, from 0 to 1. */
	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	/** The points that take the player from the current level to the next. */
	public int getExpToLevel() {
		return expToLevel(level);
	}

	public void giveExp(int amount) {
		int points = Math.round(exp * getExpToLevel()) + amount;
		while (points >= getExpToLevel()) {
			points -= getExpToLevel();
			level++;
		}
		exp = (float) points / getExpToLevel();
	}

	/**
	 * Derived here from level and progress, so setLevel and setExp change it; in Bukkit it is a
	 * separate count they leave alone.
	 */
	public int getTotalExperience() {
		int total = Math.round(exp * getExpToLevel());
		for (int below = 0; below < level; below++) {
			total += expToLevel(below);
		}
		return total;
	}

	private static int expToLevel(int level) {
		return level >= 31 ? 9 * level - 158 : level >= 16 ? 5 * level - 38 : 2 * level + 7;
	}
}
