// Stand-in for the Bukkit API (see the README): a sign's state, with its four lines.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class Sign extends BlockState {
	private final String[] lines = {"", "", "", ""};

	public Sign(MaterialData data) {
		super(data);
	}

	public String getLine(int index) {
		return lines[index];
	}

	public String[] getLines() {
		return lines;
	}
}
