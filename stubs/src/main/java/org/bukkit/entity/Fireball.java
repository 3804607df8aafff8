package org.bukkit.entity;

/** Stand-in for Bukkit's Fireball: a fireball and the player who shot it. */
public class Fireball {
	public final Player shooter;

	public Fireball(Player shooter){
		this.shooter = shooter;
	}

	public String toString(){
		return "fireball shot by " + shooter.getName();
	}
}
