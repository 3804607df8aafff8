package org.bukkit;

/** Stand-in for Bukkit's Location: a place in a world. */
public class Location {
	public final World world;
	public final double x, y, z;

	public Location(World world, double x, double y, double z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String toString(){
		return world.name + " " + x + "," + y + "," + z;
	}
}
