// Stand-in for the Bukkit API (see the README).
package org.bukkit;

public enum Sound {
	ANVIL_LAND
}
