package org.bukkit;

/** Stand-in for Bukkit's GameMode: the modes that the plug-in sets. */
public enum GameMode {
	SURVIVAL, CREATIVE
}
