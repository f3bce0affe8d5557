// Stand-in for the Bukkit API (see the README): the blocks the plug-ins check and a few items to
// hold.
package org.bukkit;

public enum Material {
	AIR, STONE, NOTE_BLOCK, WALL_SIGN, REDSTONE_WIRE, DIAMOND_SWORD, BOW
}
