package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colours and formats that the plug-in uses; each one prints
 * as its section-sign code.
 */
public enum ChatColor {
	DARK_BLUE('1'), DARK_PURPLE('5'), GOLD('6'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), DARK_RED('4'), RED('c'), BOLD('l');

	private final char code;

	private ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00A7" + code;
	}

	/** Drops every colour and format code from a message. */
	public static String stripColor(String message){
		return message.replaceAll("\u00A7.", "");
	}
}
