// Stand-in for the Bukkit API: chat colours, each written as § and its code.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), GRAY('7'), GOLD('6'), BLUE('9'), DARK_RED('4'), BOLD('l'), UNDERLINE('n');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
