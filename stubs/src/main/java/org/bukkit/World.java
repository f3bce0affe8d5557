// Stand-in for the Bukkit API (see the README): one world of blocks that prints its effects.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Server server;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(Server server) {
		this.server = server;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
		server.record("effect: " + effect + " " + data + " at " + location);
	}
}
