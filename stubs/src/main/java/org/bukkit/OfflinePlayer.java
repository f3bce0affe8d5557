// Stand-in for the Bukkit API (see the README): a player as an economy account sees it.
package org.bukkit;

public interface OfflinePlayer {
	String getName();
}
