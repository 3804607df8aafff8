/*
 * Exercises the plug-in's commands end to end through an in-process Server. Each test feeds typed
 * input lines to Server.handle, which routes "NAME /LABEL ARGS" to the plug-in's onCommand. The
 * test then checks player and world fields and the messages each sender collected. A fresh Server
 * is built before every test, so players, worlds and plug-in state start over. The heard helper
 * empties a sender's list as it reads it, so later assertions in a test see only newer messages.
 */
package me.bukkit.ChrystianSandu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the plug-in as the stand-in server loads it (plugin.yml, its main class, onEnable), with
 * Alice an operator, Bob and Carol plain players, all online.
 */
public class MainClassTest {
	/**
	 * Points at the compiled classes folder, not a jar. Server's URLClassLoader reads plugin.yml
	 * and the main class from here, so both must be built before the tests run.
	 */
	private static final File PLUGIN = new File("target/classes");
	private Server server;
	private Player alice, bob, carol;
	private World world;

	@Before
	public void start() throws Exception {
		// Building the Server reads plugin.yml, registers its commands, sets Bukkit's static
		// server and calls onEnable, all before anyone joins.
		server = new Server(PLUGIN);
		// Alice must join before "op Alice" so she is online. playerNamed places each new player
		// 16 blocks further along x, so Alice, Bob and Carol sit at x 0, 16 and 32.
		for(String line : new String[]{"join Alice", "op Alice", "join Bob", "join Carol"})
			server.handle(line);
		alice = server.playerNamed("Alice");
		bob = server.playerNamed("Bob");
		carol = server.playerNamed("Carol");
		// Index 0 is "world". Index 1, "world_nether", is checked elsewhere to stay untouched.
		world = server.getWorlds().get(0);
	}

	/** What the sender received since the last call, without colour codes. */
	private static List<String> heard(CommandSender sender){
		List<String> heard = new ArrayList<String>();
		for(String message : sender.messages)
			heard.add(ChatColor.stripColor(message));
		// Clearing makes each call return only what arrived since the previous call. A second call
		// in a row returns an empty list.
		sender.messages.clear();
		return heard;
	}

	@Test
	public void enableAndDisableAreLogged() throws Exception {
		final List<String> logged = new ArrayList<String>();
		// Loggers are looked up by name, so this handler also receives records from the plug-in
		// class that the Server's own class loader loads. JavaPlugin.getLogger asks for the logger
		// under that same class name.
		Logger.getLogger(MainClass.class.getName()).addHandler(new Handler(){
			public void publish(LogRecord record){
				logged.add(record.getMessage());
			}
			public void flush(){
			}
			public void close(){
			}
		});
		// A second Server is built so that both its enable and its disable record arrive after the
		// handler is attached. The Server from start() was enabled before that.
		new Server(PLUGIN).stop();
		assertEquals(asList("ExampleAuthor Plugin is now Enable ||| ManyAdministratorCommand", "ExampleAuthor Plugin is now Disable ||| ManyAdministratorCommand"), logged);
	}

	@Test
	public void manyadmincommandAnswersAnyPlayer(){
		server.handle("Bob /manyadmincommand");
		// The double spaces around '/help' are part of the expected text.
		assertEquals(asList("This plugin was created by ExampleAuthor", "Use command  '/help'  to see all the list!"), heard(bob));
	}

	@Test
	public void manyhealHealsTheSender(){
		alice.health = 5;
		alice.foodLevel = 3;
		server.handle("Alice /manyheal");
		// A delta of 0 demands exactly 20.0.
		assertEquals(20.0, alice.health, 0);
		assertEquals(20, alice.foodLevel);
		assertEquals(asList("You healed yourself!"), heard(alice));
	}

	@Test
	public void manykillKills(){
		server.handle("Alice /manykill Bob");
		assertEquals(0.0, bob.health, 0);
		assertEquals(asList("You have been killed by Alice"), heard(bob));
		assertEquals(asList("Bob was killed "), heard(alice));
	}

	@Test
	public void manyteleportMovesTheSender(){
		server.handle("Alice /manyteleport Carol");
		// assertSame passes only if Alice holds Carol's very Location object. Player.teleport
		// stores the reference it is given.
		assertSame(carol.location, alice.location);
		assertEquals(asList("You are now teleported at player: Carol"), heard(alice));
	}

	@Test
	public void manytimeSetsTheFirstWorld(){
		server.handle("Alice /manytime night");
		// Night is expected as time 16000 and day as 2000, on the first world only.
		assertEquals(16000L, world.time);
		server.handle("Alice /manytime day");
		assertEquals(2000L, world.time);
		// The second world keeps its starting time of 0.
		assertEquals(0L, server.getWorlds().get(1).time);
		assertEquals(asList("Now, is night!", "Now, is day!"), heard(alice));
	}

	@Test
	public void manyadReachesEveryone(){
		server.handle("Alice /manyad hi all");
		for(Player player : asList(alice, bob, carol))
			assertEquals(asList("[ManyAD]: hi all "), heard(player));
	}

	@Test
	public void manygmSetsTheSendersMode(){
		// Both the digit "1" and the word "survival" are expected to select a mode.
		server.handle("Alice /manygm 1");
		assertEquals(GameMode.CREATIVE, alice.gameMode);
		server.handle("Alice /manygm survival");
		assertEquals(GameMode.SURVIVAL, alice.gameMode);
		assertEquals(asList("Your game mode is now: CREATIVE", "Your game mode is now: SURVIVAL"), heard(alice));
	}

	@Test
	public void manyweatherSetsTheStorm(){
		server.handle("Alice /manyweather rain");
		assertTrue(world.storm);
		server.handle("Alice /manyweather sun");
		assertFalse(world.storm);
		assertEquals(asList("Now, is a storm!", "Now, is a clear sky!"), heard(alice));
	}

	@Test
	public void manyflyLetsTheSenderFlyAndStop(){
		server.handle("Alice /manyfly on");
		// Player.setFlying throws unless flight is already allowed. Turning flight off through
		// setAllowFlight(false) also clears flying.
		assertTrue(alice.allowFlight && alice.flying);
		server.handle("Alice /manyfly 0");
		assertFalse(alice.allowFlight || alice.flying);
		assertEquals(asList("You can FLY", "You cann`t FLY"), heard(alice));
	}

	@Test
	public void manylevelupSetsLevel100(){
		bob.level = 7;
		// The lower-case "bob" finds Bob because Server keys players by lower-cased name. Messages
		// still use the stored name "Bob".
		server.handle("Alice /manylevelup bob");
		assertEquals(100, bob.level);
		assertEquals(asList("You was promote (level) by Alice"), heard(bob));
		assertEquals(asList("Bob was levelUp "), heard(alice));
	}

	@Test
	public void manybanKicksAndRecordsTheBan(){
		server.handle("Alice /manyban Bob");
		assertTrue(bob.banned);
		assertFalse(bob.online);
		assertEquals(asList("Bob is now punished by you", "[!]: Player: Bob was banned by Alice"), heard(alice));
		assertEquals(asList("[!]: Player: Bob was banned by Alice"), heard(carol));
		// A join sets online to the opposite of banned, so a banned Bob stays offline.
		server.handle("join Bob");
		assertFalse(bob.online);
	}

	@Test
	public void manychatReachesOperatorsAndPermissionHoldersOnly(){
		// Carol gains the permission, while Bob has neither op nor permission.
		carol.permissions.add("ManyAdministratorCommand.all.use");
		server.handle("Alice /manychat meet here");
		assertEquals(asList("[ManyChat> Alice]: meet here "), heard(alice));
		assertEquals(asList("[ManyChat> Alice]: meet here "), heard(carol));
		assertEquals(Collections.emptyList(), heard(bob));
	}

	@Test
	public void manyfireballLaunchesFromTheSender(){
		server.handle("Alice /manyfireball");
		assertEquals(1, world.fireballs.size());
		// launchProjectile adds the fireball to the shooter's own world, here the first one.
		assertSame(alice, world.fireballs.get(0).shooter);
	}

	@Test
	public void onlyOperatorsAndPermissionHoldersMayUseTheCommands(){
		for(String label : asList("manyheal", "manykill", "manyteleport", "manytime", "manyad", "manygm", "manyweather", "manyfly", "manylevelup", "manyban", "manychat", "manyfireball")){
			// Bob is neither op nor permission holder. The second expected line is the usage text
			// that dispatchCommand sends after onCommand answers false.
			server.handle("Bob /" + label + " Bob");
			assertEquals(asList("You cann`t use this command!", "/" + label), heard(bob));
		}
		// Bob's own /manyban attempt must not have kicked him.
		assertTrue(bob.online);
		carol.permissions.add("ManyAdministratorCommand.all.use");
		server.handle("Carol /manyheal");
		assertEquals(asList("You healed yourself!"), heard(carol));
	}

	@Test
	public void aSenderThatIsNoPlayerGetsOnlyTheUsage(){
		// A plain CommandSender is not a Player, so even with op set it is expected to get only
		// the usage line.
		CommandSender console = new CommandSender("CONSOLE");
		console.op = true;
		// dispatchCommand is called directly because handle only sends bare /LABEL lines as the
		// server's own console.
		server.dispatchCommand(console, "manyadmincommand");
		assertEquals(asList("/manyadmincommand"), heard(console));
	}

	@Test
	public void wrongArgumentsGetTheUsageAndChangeNothing(){
		// Each row pairs a command line with the single message Alice should receive.
		String[][] cases = {
			{"manyheal Bob Carol", "Invalid arguments! /manyheal <name>"},
			{"manykill", "Invalid arguments!"},
			{"manyteleport", "Invalid arguments! (/manyteleport <player1> <player2>)"},
			{"manytime", "Invalid arguments! (day/night)"},
			{"manytime noon", "Invalid arguments! (day/night)"},
			{"manyad", "Invalid arguments! (a long message)"},
			{"manygm", "Invalid arguments! /manygm <player> <creative/survival>"},
			{"manygm flying", "Invalid arguments! /manygm <player> <creative/survival>"},
			{"manygm Bob flying", "Invalid arguments! /manygm <player> <creative/survival>"},
			{"manyweather", "Invalid arguments! (sun/rain)"},
			{"manyweather snow", "Invalid arguments! (sun/rain)"},
			{"manyfly", "Invalid arguments! /manyfly <player> <on/offl>"},
			{"manyfly maybe", "Invalid arguments! /manyfly <player> <on/offl>"},
			{"manyfly Bob maybe", "Invalid arguments! /manyfly <player> <on/offl>"},
			{"manylevelup", "Invalid arguments! /manylevelup <name>"},
			{"manyban", "Invalid arguments! /manyban <name>"},
			{"manychat", "Invalid arguments! /manychat <text>"}};
		for(String[] command : cases){
			server.handle("Alice /" + command[0]);
			// The command text is the assertion message, so a failure names its case.
			assertEquals(command[0], asList(command[1]), heard(alice));
		}
		// These checks confirm that none of the rejected commands changed any state.
		assertEquals(0L, world.time);
		assertEquals(GameMode.SURVIVAL, bob.gameMode);
		assertFalse(bob.allowFlight);
	}

	@Test
	public void aNameThatIsNotOnlineIsReported(){
		// Dave never joined, so every lookup of his name fails, including as either name in a
		// two-name teleport.
		for(String command : asList("manyheal Dave", "manykill Dave", "manyteleport Dave", "manyteleport Dave Bob", "manyteleport Bob Dave", "manygm Dave 1", "manyfly Dave on", "manylevelup Dave", "manyban Dave")){
			server.handle("Alice /" + command);
			assertEquals(command, asList("Dave is no online!"), heard(alice));
		}
		// Bob hears nothing, even from "manyteleport Bob Dave".
		assertEquals(Collections.emptyList(), heard(bob));
	}

	@Test
	public void namedFormsActOnThatPlayerAndTellTheRightPeople(){
		bob.health = 1;
		server.handle("Alice /manyheal Bob");
		assertEquals(20.0, bob.health, 0);
		assertEquals(asList("You have been healed by Alice"), heard(bob));
		assertEquals(asList("Bob was healed! "), heard(alice));

		server.handle("Alice /manyteleport Bob Carol");
		assertSame(carol.location, bob.location);
		assertEquals(asList("You was teleported at Carol"), heard(bob));
		assertEquals(asList("Bob was teleported to you!"), heard(carol));
		assertEquals(asList("Bob was teleported at Carol"), heard(alice));

		server.handle("Alice /manygm Bob creative");
		server.handle("Alice /manyfly Bob on");
		assertEquals(GameMode.CREATIVE, bob.gameMode);
		assertTrue(bob.allowFlight && bob.flying);
		server.handle("Alice /manyfly Bob off");
		assertFalse(bob.allowFlight || bob.flying);
		assertEquals(asList("Your game mode is now: CREATIVE", "You can FLY", "You cann`t FLY"), heard(bob));
		// Earlier heard calls already emptied Alice's list, so an empty list means the gm and fly
		// commands sent the sender nothing.
		assertEquals(Collections.emptyList(), heard(alice));
	}
}
