package org.bukkit;

/** Stand-in for Bukkit's static entry point: it hands on to the one running Server. */
public final class Bukkit {
	private static Server server;

	public static Server getServer(){
		return server;
	}

	public static void setServer(Server server){
		Bukkit.server = server;
	}

	public static int broadcastMessage(String message){
		return server.broadcastMessage(message);
	}
}
