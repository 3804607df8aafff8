package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Fireball;

/** Stand-in for Bukkit's World: its name, time of day, storm and the fireballs flying in it. */
public class World {
	public final String name;
	public long time;
	public boolean storm;
	public final List<Fireball> fireballs = new ArrayList<Fireball>();

	public World(String name){
		this.name = name;
	}

	public void setTime(long time){
		this.time = time;
	}

	public void setStorm(boolean storm){
		this.storm = storm;
	}

	public String toString(){
		return name + ": time " + time + ", storm " + storm + ", fireballs " + fireballs;
	}
}
