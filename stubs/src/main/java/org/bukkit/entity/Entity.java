// Stand-in for the Bukkit API (see the README): an entity of a kind such as Zombie or Player,
// which prints itself as the server's own class for that kind.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final World world;
	private final String kind;

	public Entity(World world, String kind) {
		this.world = world;
		this.kind = kind;
	}

	public EntityType getType() {
		return new EntityType(kind);
	}

	/**
	 * Always 0, 64, 0 here; Bukkit gives the entity's real position.
	 */
	public Location getLocation() {
		return new Location(0, 64, 0);
	}

	public World getWorld() {
		return world;
	}

	@Override
	public String toString() {
		return "Craft" + kind;
	}
}
