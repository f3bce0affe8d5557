// Stand-in for the Bukkit API (see the README): a wall sign's data, which knows what it hangs from.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
	private final BlockFace attachedFace;

	public Sign(BlockFace attachedFace) {
		this.attachedFace = attachedFace;
	}

	public BlockFace getAttachedFace() {
		return attachedFace;
	}
}
