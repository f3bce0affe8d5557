// Stand-in for the Bukkit API (see the README): the colours the plug-ins use, printed as the
// section sign and their code letter.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
