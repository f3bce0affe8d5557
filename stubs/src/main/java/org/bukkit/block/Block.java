// Stand-in for the Bukkit API (see the README): a block of the world, with the state a sign keeps.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private BlockState state;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		state = null;
	}

	/**
	 * Gives the kept state; Bukkit gives a fresh snapshot.
	 */
	public BlockState getState() {
		return state != null ? state : new BlockState(new MaterialData());
	}

	public void setState(BlockState state) {
		this.state = state;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.x, y + face.y, z + face.z);
	}
}
