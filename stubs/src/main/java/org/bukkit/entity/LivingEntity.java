// Stand-in for the Bukkit API (see the README).
package org.bukkit.entity;

import org.bukkit.World;

public class LivingEntity extends Entity {
	private Player killer;

	public LivingEntity(World world, String kind) {
		super(world, kind);
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
