package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's JavaPlugin: the class that a plug-in's main class extends. */
public abstract class JavaPlugin {

	public Logger getLogger(){
		return Logger.getLogger(getClass().getName());
	}

	public Server getServer(){
		return Bukkit.getServer();
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
