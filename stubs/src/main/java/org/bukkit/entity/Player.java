package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player: a player's state, changed as the host would change it. */
public class Player extends CommandSender {
	public double health = 20.0;
	public int foodLevel = 20;
	public int level;
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean allowFlight, flying, banned, online;
	public Location location;

	public Player(String name, Location location){
		super(name);
		this.location = location;
	}

	public void setHealth(double health){
		this.health = health;
	}

	public void setFoodLevel(int foodLevel){
		this.foodLevel = foodLevel;
	}

	public void setLevel(int level){
		this.level = level;
	}

	public void setGameMode(GameMode gameMode){
		this.gameMode = gameMode;
	}

	/** Withdrawing the right to fly also ends flight. */
	public void setAllowFlight(boolean allowFlight){
		this.allowFlight = allowFlight;
		if(!allowFlight)
			flying = false;
	}

	/** Flight can only start for a player who is allowed to fly. */
	public void setFlying(boolean flying){
		if(flying && !allowFlight)
			throw new IllegalArgumentException(getName() + " is not allowed to fly");
		this.flying = flying;
	}

	public Location getLocation(){
		return location;
	}

	public boolean teleport(Location location){
		this.location = location;
		return true;
	}

	public void setBanned(boolean banned){
		this.banned = banned;
	}

	public void kickPlayer(String message){
		online = false;
		System.out.println(getName() + " was kicked: " + ChatColor.stripColor(message));
	}

	/** Launches a fireball into the player's world, with the player as its shooter. */
	public <T> T launchProjectile(Class<? extends T> projectile){
		Fireball fireball = new Fireball(this);
		location.world.fireballs.add(fireball);
		return projectile.cast(fireball);
	}

	public String toString(){
		return getName() + ": " + (online ? "online" : "offline") + (op ? ", op" : "") + ", permissions " + permissions + ", health " + health + ", food " + foodLevel + ", level " + level + ", " + gameMode + ", allow-flight " + allowFlight + ", flying " + flying + ", banned " + banned + ", at " + location;
	}
}
