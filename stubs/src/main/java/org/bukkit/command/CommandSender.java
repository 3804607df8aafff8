package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;

/**
 * Stand-in for Bukkit's CommandSender: whoever types a command. The console is a plain sender,
 * a player is a Player. It keeps and prints every message it receives.
 */
public class CommandSender {
	private final String name;
	public boolean op;
	public final Set<String> permissions = new HashSet<String>();
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public boolean isOp(){
		return op;
	}

	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	public void sendMessage(String message){
		messages.add(message);
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
}
