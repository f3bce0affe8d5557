// Stand-in for the Bukkit API (see the README): a type is known by its name in capitals, so any
// mob name makes one.
package org.bukkit.entity;

public final class EntityType {
	private final String name;

	public EntityType(String name) {
		this.name = name.toUpperCase();
	}

	@Override
	public String toString() {
		return name;
	}
}
