/*
 * A Bukkit plugin that carries out admin commands typed by players, all through one onCommand
 * method that dispatches on the command name. Console senders are refused at once. Any player may
 * use manyadmincommand, but every other command requires op status or the
 * ManyAdministratorCommand.all.use permission. Each command branch checks its argument count,
 * finds online players by case-insensitive name where needed, changes health, location, time,
 * weather, game mode, flight, level or ban state, and messages the people involved. No state is
 * kept between calls, so the commands can run in any order.
 */
package me.bukkit.ChrystianSandu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class holds no fields, so each command works only from its arguments and the live server
 * state at the moment it runs.
 */
public class MainClass extends JavaPlugin{

	/**
	 * Runs when the server enables the plugin, and only writes one line to the plugin logger.
	 */
	public void onEnable(){
		getLogger().info("ExampleAuthor Plugin is now Enable ||| ManyAdministratorCommand");
	}
	
	/**
	 * Runs when the plugin is disabled, and also only logs a line.
	 */
	public void onDisable(){
		getLogger().info("ExampleAuthor Plugin is now Disable ||| ManyAdministratorCommand");
	}
	
	/**
	 * The deprecation warning is silenced for the whole method, so no deprecated API call anywhere
	 * in it is flagged. A branch that handles its command returns true. Returning false, which
	 * happens for console senders, denied players and unknown command names, makes Bukkit show the
	 * command's usage text.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// every command needs a player sender
		if(!(sender instanceof Player))
			return false;
		// Non-players have already returned false, so from here sender and player are the same
		// object.
		Player player = (Player) sender;
		
		// manyadmincommand is answered before the permission gate, so any player gets the credit
		// and help lines.
		if(cmd.getName().equalsIgnoreCase("manyadmincommand"))
			if(sender instanceof Player){
				player.sendMessage(ChatColor.GREEN + "This plugin was created by" + ChatColor.GOLD + " ExampleAuthor");
				player.sendMessage(ChatColor.GREEN + "Use command " + ChatColor.GOLD + " '/help' " + ChatColor.GREEN + " to see all the list!");
				return true;
			}
		
		// Ops pass this gate whatever their permissions, and everyone else needs the permission
		// node. A player who fails it gets the refusal in the else branch, and the method then
		// returns false.
		if(player.isOp() || sender.hasPermission("ManyAdministratorCommand.all.use")){
			
			if(cmd.getName().equalsIgnoreCase("manyheal"))
				if(sender instanceof Player){
					int length = args.length;

					// Zero or one argument is accepted. For example, /manyheal a b gets only the
					// usage line and nobody is healed.
					if(length != 1 && length != 0)
						player.sendMessage(ChatColor.RED + "Invalid arguments! /manyheal <name>");
					else {

						if(length ==1) {
							boolean playerFound = false;
							// The search covers online players only and matches names
							// case-insensitively. The first match ends the loop, so at most one
							// player is healed.
							for(Player playerToHeal : Bukkit.getServer().getOnlinePlayers()) {
								if(playerToHeal.getName().equalsIgnoreCase(args[0])) {
									// Health and food are set to the fixed value 20 rather than
									// raised by some amount.
									playerToHeal.setHealth(20.0);
									playerToHeal.setFoodLevel(20);
									playerToHeal.sendMessage(ChatColor.GREEN + "You have been healed by " + ChatColor.GOLD + player.getName());
									player.sendMessage(ChatColor.GOLD + playerToHeal.getName() + ChatColor.BLUE + " was healed! ");
									playerFound = true;
									break;
								}
							}

							if(!playerFound) {
								player.sendMessage(ChatColor.RED+args[0]+" is no online!");
							}
							
						} 
						
						// Here length is known to be 0 or 1, so this test never overlaps the one
						// above. With no argument the sender heals themself and nobody else is
						// messaged.
						if(length==0) {
							player.setHealth(20.0);
							player.setFoodLevel(20);
							player.sendMessage(ChatColor.GOLD+"You "+ChatColor.BLUE+"healed yourself!");
						}
					}
					return true;
				}

			if(cmd.getName().equalsIgnoreCase("manykill"))
				if(sender instanceof Player){
					int length = args.length;

					// Exactly one name is required. Zero or several arguments get only the plain
					// invalid message.
					if(length ==1) {
						boolean playerFound = false;
						for(Player playerToKill : Bukkit.getServer().getOnlinePlayers()) {
							if(playerToKill.getName().equalsIgnoreCase(args[0])) {
								// Setting health to 0.0 kills the target. The loop does not skip
								// the sender, so they can name themself.
								playerToKill.setHealth(0.0);
								playerToKill.sendMessage(ChatColor.DARK_RED + "You have been killed by " + ChatColor.GOLD + player.getName());
								player.sendMessage(ChatColor.GOLD + playerToKill.getName() + ChatColor.DARK_RED + " was killed ");
								playerFound = true;
								break;
							}
						}

						if(!playerFound) {
							player.sendMessage(ChatColor.RED+args[0]+" is no online!");
						}
					} else{
						player.sendMessage(ChatColor.RED+"Invalid arguments!");
					}
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manyteleport"))
				if(sender instanceof Player){
					int length = args.length;
					
					if(length != 1 && length != 2)
						player.sendMessage(ChatColor.RED+"Invalid arguments! (/manyteleport <player1> <player2>)");
					else{
						// With one name the sender moves to that player's current location, and
						// the target gets no message.
						if(length == 1){
							boolean playerFound = false;
							for(Player playerToTeleport : Bukkit.getServer().getOnlinePlayers()){
								if(playerToTeleport.getName().equalsIgnoreCase(args[0])){
									player.teleport(playerToTeleport.getLocation());
									player.sendMessage(ChatColor.BLUE+"You are now teleported at player: "+ChatColor.GOLD+playerToTeleport.getName());
									playerFound = true;
									break;
								}
							}
								
							if(!playerFound){
								player.sendMessage(ChatColor.RED+args[0]+" is no online!");
							}
						}
						
						// args[0] is moved to where args[1] stands, and both and the sender are told;
						// a name that is not online is reported and nobody moves.
						if(length == 2) {
							for(Player playerToTeleport1 : Bukkit.getServer().getOnlinePlayers()) {
								if(playerToTeleport1.getName().equalsIgnoreCase(args[0])) {
									// Trace for /manyteleport a b: the outer loop finds a and the
									// inner loop finds b, so a moves to b, three messages go out
									// and the method returns. If a is online but b is not, b is
									// reported here. If a is offline, the outer loop ends without
									// a match and a is reported after it, without b ever being
									// checked.
									for(Player playerToTeleport2 : Bukkit.getServer().getOnlinePlayers()) {
										if(playerToTeleport2.getName().equalsIgnoreCase(args[1])) {
											playerToTeleport1.teleport(playerToTeleport2.getLocation());
											playerToTeleport1.sendMessage(ChatColor.BLUE+"You was teleported at "+ChatColor.GOLD+playerToTeleport2.getName());
											playerToTeleport2.sendMessage(ChatColor.GOLD+playerToTeleport1.getName()+ChatColor.BLUE+" was teleported to you!");
											player.sendMessage(ChatColor.GOLD+playerToTeleport1.getName()+ChatColor.BLUE+" was teleported at "+ChatColor.GOLD+playerToTeleport2.getName());
											return true;
										}
									}
									player.sendMessage(ChatColor.RED+args[1]+" is no online!");
									return true;
								}
							}
							player.sendMessage(ChatColor.RED+args[0]+" is no online!");
						}
					}
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manytime"))
				if(sender instanceof Player){
					int length = args.length;

					// The argument is validated inside the world loop, so if the server has no
					// loaded worlds nothing at all is sent, not even the invalid message.
					if(length ==1) {
						// only the first world is changed
						for(World world : getServer().getWorlds()){
							if(!args[0].equalsIgnoreCase("day") && !args[0].equalsIgnoreCase("night")){
								player.sendMessage(ChatColor.RED+"Invalid arguments! (day/night)");
								break;
							}
							if(args[0].equalsIgnoreCase("day")){
								// day writes time 2000 and night writes 16000, replacing the
								// world's current time rather than adding to it.
								world.setTime(2000L);
								player.sendMessage(ChatColor.BLUE+"Now, is "+ChatColor.GOLD+"day!");
								break;
							}
							if(args[0].equalsIgnoreCase("night")) {
								world.setTime(16000L);
								player.sendMessage(ChatColor.BLUE+"Now, is "+ChatColor.GOLD+"night!");
								break;
							}
						}
						
					} else{
						player.sendMessage(ChatColor.RED+"Invalid arguments! (day/night)");		
					}
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manyad"))
				if(sender instanceof Player){                                                                                                                                               
					int length = args.length;

					String toBroadcast = "";

					// Each word is followed by one space, so /manyad Sale now broadcasts "Sale now
					// " with a trailing space. With no words, only the sender sees the usage line.
					if(length > 0){
						for(String word : args)
							toBroadcast = toBroadcast + word +" ";

						// Goes to every online player; a colour code ends bold, so BOLD follows each colour of the prefix.
						Bukkit.getServer().broadcastMessage(ChatColor.GREEN+""+ChatColor.BOLD+"["+ChatColor.DARK_PURPLE+ChatColor.BOLD+"ManyAD"+ChatColor.GREEN+ChatColor.BOLD+"]: "+ChatColor.DARK_RED+toBroadcast);
					} else{
						player.sendMessage(ChatColor.RED+"Invalid arguments! (a long message)");		
					}
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manygm"))
				if(sender instanceof Player){
					int length = args.length;

					// One argument changes the sender's own mode. 0 and survival mean the same, as
					// do 1 and creative, all compared case-insensitively.
					if(length == 1){
						
						if(!args[0].equalsIgnoreCase("1") && !args[0].equalsIgnoreCase("survival") && !args[0].equalsIgnoreCase("0") && !args[0].equalsIgnoreCase("creative")){
							player.sendMessage(ChatColor.RED+"Invalid arguments! /manygm <player> <creative/survival>");
						}
						else{
							if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival")){
								player.setGameMode(GameMode.SURVIVAL);
								player.sendMessage(ChatColor.BLUE+"Your game mode is now: "+ChatColor.GOLD+"SURVIVAL");
							}
							if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative")){
								player.setGameMode(GameMode.CREATIVE);
								player.sendMessage(ChatColor.BLUE+"Your game mode is now: "+ChatColor.GOLD+"CREATIVE");
							}
						}
					}
					// With two arguments, args[0] names the target and args[1] the mode; an
					// unknown mode only gets the usage message.
					if(length == 2){
						boolean playerFound = false;
						// The mode word is checked before any search, so an unknown mode never
						// looks up the player. On success only the target is told and the sender
						// gets no confirmation. For example, /manygm x creative with x offline
						// sends only "x is no online!" to the sender.
						if(args[1].equalsIgnoreCase("0") || args[1].equalsIgnoreCase("survival") || args[1].equalsIgnoreCase("1") || args[1].equalsIgnoreCase("creative")){
							if(args[1].equalsIgnoreCase("0") || args[1].equalsIgnoreCase("survival")){
								for(Player playerToGM1 : Bukkit.getServer().getOnlinePlayers()){
									if(playerToGM1.getName().equalsIgnoreCase(args[0])){
										playerToGM1.setGameMode(GameMode.SURVIVAL);
										playerToGM1.sendMessage(ChatColor.BLUE+"Your game mode is now: "+ChatColor.GOLD+"SURVIVAL");
										playerFound = true;
										break;
									}
								}
							}
							if(args[1].equalsIgnoreCase("1") || args[1].equalsIgnoreCase("creative")){
								for(Player playerToGM1 : Bukkit.getServer().getOnlinePlayers()){
									if(playerToGM1.getName().equalsIgnoreCase(args[0])){
										playerToGM1.setGameMode(GameMode.CREATIVE);
										playerToGM1.sendMessage(ChatColor.BLUE+"Your game mode is now: "+ChatColor.GOLD+"CREATIVE");
										playerFound = true;
										break;
									}
								}							
							}
							if(!playerFound){
								player.sendMessage(ChatColor.RED+args[0]+" is no online!");
							}
						}
						else
							player.sendMessage(ChatColor.RED+"Invalid arguments! /manygm <player> <creative/survival>");
					}
					// The three length checks are separate ifs, so exactly one of them responds
					// for any argument count.
					if(length != 2 && length != 1)
						player.sendMessage(ChatColor.RED+"Invalid arguments! /manygm <player> <creative/survival>");
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manyweather"))
				if(sender instanceof Player){
					int length = args.length;

					// This mirrors manytime: validity is tested inside the world loop and every
					// branch breaks on its first pass, so with no worlds nothing is sent.
					if(length ==1) {
						// only the first world is changed
						for(World world : getServer().getWorlds()){
							if(!args[0].equalsIgnoreCase("sun") && !args[0].equalsIgnoreCase("rain")){
								player.sendMessage(ChatColor.RED+"Invalid arguments! (sun/rain)");
								break;
							}
							if(args[0].equalsIgnoreCase("sun")){
								// Only the storm flag is set: false clears rain and true starts
								// it.
								world.setStorm(false);
								player.sendMessage(ChatColor.BLUE+"Now, is a "+ChatColor.GOLD+"clear sky!");
								break;
							}
							if(args[0].equalsIgnoreCase("rain")) {
								world.setStorm(true);
								player.sendMessage(ChatColor.BLUE+"Now, is a "+ChatColor.DARK_PURPLE+"storm!");
								break;
							}
						}
						
					} else{
						player.sendMessage(ChatColor.RED+"Invalid arguments! (sun/rain)");		
					}
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manyfly"))
				if(sender instanceof Player){ 
					int length = args.length;

					if(length == 1){
						
						if(!args[0].equalsIgnoreCase("1") && !args[0].equalsIgnoreCase("on") && !args[0].equalsIgnoreCase("0") && !args[0].equalsIgnoreCase("off")){
							player.sendMessage(ChatColor.RED+"Invalid arguments! /manyfly <player> <on/offl>");
						}
						else{
							// Flight must be allowed before setFlying(true), because Bukkit
							// refuses to make a player fly while allow-flight is off. When
							// switching off, flying is stopped first and permission is withdrawn
							// second.
							if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("on")){
								player.setAllowFlight(true);
								player.setFlying(true);
								player.sendMessage(ChatColor.BLUE+"You can "+ChatColor.GOLD+"FLY");
							}
							if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("off")){
								player.setFlying(false);
								player.setAllowFlight(false);
								player.sendMessage(ChatColor.BLUE+"You cann`t "+ChatColor.DARK_PURPLE+"FLY");
							}
						}
					}
					// The two-argument form works like manygm. The state word is checked first,
					// then the named online player is updated and told, and the sender hears only
					// when that name is not online.
					if(length == 2){
						boolean playerFound = false;
						if(args[1].equalsIgnoreCase("1") || args[1].equalsIgnoreCase("on") || args[1].equalsIgnoreCase("0") || args[1].equalsIgnoreCase("off")){
							if(args[1].equalsIgnoreCase("1") || args[1].equalsIgnoreCase("on")){
								for(Player playerToFly : Bukkit.getServer().getOnlinePlayers()){
									if(playerToFly.getName().equalsIgnoreCase(args[0])){
										playerToFly.setAllowFlight(true);
										playerToFly.setFlying(true);
										playerToFly.sendMessage(ChatColor.BLUE+"You can "+ChatColor.GOLD+"FLY");
										playerFound = true;
										break;
									}
								}
							}
							if(args[1].equalsIgnoreCase("0") || args[1].equalsIgnoreCase("off")){
								for(Player playerToFly : Bukkit.getServer().getOnlinePlayers()){
									if(playerToFly.getName().equalsIgnoreCase(args[0])){
										// Here allow-flight is cleared before flying, the reverse
										// of the order in the one-argument off branch.
										playerToFly.setAllowFlight(false);
										playerToFly.setFlying(false);
										playerToFly.sendMessage(ChatColor.BLUE+"You cann`t "+ChatColor.DARK_PURPLE+"FLY");
										playerFound = true;
										break;
									}
								}							
							}
							if(!playerFound){
								player.sendMessage(ChatColor.RED+args[0]+" is no online!");
							}
						}
						else
							player.sendMessage(ChatColor.RED+"Invalid arguments! /manyfly <player> <on/offl>");
					}
					if(length != 2 && length != 1)
						player.sendMessage(ChatColor.RED+"Invalid arguments! /manyfly <player> <on/offl>");
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manylevelup"))
				if(sender instanceof Player){
					int length = args.length;

					if(length ==1) {
						boolean playerFound = false;

						for(Player playerToLevelUp : Bukkit.getServer().getOnlinePlayers()) {
							if(playerToLevelUp.getName().equalsIgnoreCase(args[0])) {
								// The level is set to 100 outright, so a player already above 100
								// is lowered to it.
								playerToLevelUp.setLevel(100);
								playerToLevelUp.sendMessage(ChatColor.GREEN+"You was promote (level) by "+ChatColor.GOLD+player.getName());
								player.sendMessage(ChatColor.GOLD+playerToLevelUp.getName()+ChatColor.BLUE+" was levelUp ");
								playerFound = true;
								break;
							}
						}
						if(playerFound == false){
							player.sendMessage(ChatColor.RED+args[0]+" is no online!");
						}
						
					} else{
						player.sendMessage(ChatColor.RED+"Invalid arguments! /manylevelup <name>");			
					}
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manyban"))
				if(sender instanceof Player){
					int length = args.length;
					// Declared outside the length check but only read inside it.
					boolean playerFound = false;
					if(length ==1) {
						
						// Only online players can be found here. A match is flagged as banned,
						// then kicked with the ban notice, then the sender and the whole server
						// are told.
						for(Player playerToBAN : Bukkit.getServer().getOnlinePlayers()){
							 if(playerToBAN.getName().equalsIgnoreCase(args[0])) {
								playerToBAN.setBanned(true);
								playerToBAN.kickPlayer(ChatColor.RED+""+ChatColor.BOLD+"["+ChatColor.DARK_PURPLE+ChatColor.BOLD+"BANNED"+ChatColor.RED+ChatColor.BOLD+"]: "+ChatColor.DARK_RED+"You was banned by "+ChatColor.DARK_BLUE+player.getName());
								player.sendMessage(ChatColor.GOLD+playerToBAN.getName()+ChatColor.BLUE+" is now punished by you");
								Bukkit.broadcastMessage(ChatColor.RED+"["+ChatColor.DARK_BLUE+"!"+ChatColor.RED+"]: Player: "+ChatColor.BLUE+playerToBAN.getName()+ChatColor.RED+" was banned by "+ChatColor.GOLD+player.getName());
								playerFound = true;
								break;
							}
						}						
						if(playerFound == false){
							player.sendMessage(ChatColor.RED+args[0]+" is no online!");
						}
					} else{
						player.sendMessage(ChatColor.RED+"Invalid arguments! /manyban <name>");		
					}
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manychat"))
				if(sender instanceof Player){
					int length = args.length;

					String ToAdmin = "";

					if(length > 0){
						// Words are joined the same way as in manyad, with a trailing space after
						// the last one.
						for(String word : args)
							ToAdmin = ToAdmin + word +" ";

						// Recipients are picked with the same op-or-permission test as the gate,
						// so the sender, who passed it, also receives their own message.
						for(Player playerTosend : Bukkit.getServer().getOnlinePlayers()){
							 if(playerTosend.isOp() || playerTosend.hasPermission("ManyAdministratorCommand.all.use")) {
								 playerTosend.sendMessage(ChatColor.BLUE+""+ChatColor.BOLD+"[ManyChat> "+ChatColor.GOLD+ChatColor.BOLD+player.getName()+ChatColor.BLUE+ChatColor.BOLD+"]: "+ChatColor.DARK_GRAY+ToAdmin);
							}
						}
					} else{
						player.sendMessage(ChatColor.RED+"Invalid arguments! /manychat <text>");		
					}
					return true;
				}
			
			if(cmd.getName().equalsIgnoreCase("manyfireball"))
				if(sender instanceof Player){
					// Any arguments are ignored. The fireball is launched from the sender and no
					// message is sent.
					player.launchProjectile(Fireball.class);
					return true;
				}
			
		}else /*else if it`s not a OP*/ {
			// This refusal is followed by the return false at the end of the method, so Bukkit
			// also shows the usage text.
			player.sendMessage(ChatColor.RED+"You cann`t use this command!");
		}
		// Reached by denied players and by command names that no branch matched.
		return false;
	}
	
}
