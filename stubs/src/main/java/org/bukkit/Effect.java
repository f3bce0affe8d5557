// Stand-in for the Bukkit API (see the README).
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
