package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server. It loads one plug-in by its plugin.yml, enables it, and passes it
 * the commands that players and the console type, one input line at a time.
 */
public class Server {
	private final List<World> worlds = Arrays.asList(new World("world"), new World("world_nether"));
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();
	private final CommandSender console = new CommandSender("CONSOLE");
	private final JavaPlugin plugin;

	/** Loads the plug-in from its jar (or classes folder), creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public Server(File pluginFile) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[]{pluginFile.toURI().toURL()}, Server.class.getClassLoader());
		InputStream in = loader.findResource("plugin.yml").openStream();
		Map<String, Object> description = new Yaml().load(in);
		in.close();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : declared.entrySet()){
			Object usage = entry.getValue().get("usage");
			commands.put(entry.getKey().toLowerCase(), new Command(entry.getKey(), usage != null ? usage.toString() : "/" + entry.getKey()));
		}
		Bukkit.setServer(this);
		plugin = loader.loadClass((String) description.get("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public Collection<? extends Player> getOnlinePlayers(){
		List<Player> online = new ArrayList<Player>();
		for(Player player : players.values())
			if(player.online)
				online.add(player);
		return online;
	}

	public List<World> getWorlds(){
		return worlds;
	}

	public int broadcastMessage(String message){
		Collection<? extends Player> online = getOnlinePlayers();
		for(Player player : online)
			player.sendMessage(message);
		return online.size();
	}

	/** The player of that name, created the first time it is named, at a place of its own. */
	public Player playerNamed(String name){
		Player player = players.get(name.toLowerCase());
		if(player == null){
			player = new Player(name, new Location(worlds.get(0), 16 * players.size(), 64, 0));
			players.put(name.toLowerCase(), player);
		}
		return player;
	}

	/** Passes a command line, without its slash, to the plug-in; a false answer gets the usage text. */
	public boolean dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.trim().split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null){
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		if(plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
			return true;
		sender.sendMessage(command.getUsage());
		return false;
	}

	/** Carries out one line of input: join NAME, op NAME, NAME /LABEL ARGS, /LABEL ARGS or status. */
	public void handle(String line){
		String[] words = line.trim().split("\\s+");
		if(words[0].startsWith("/"))
			dispatchCommand(console, line.trim().substring(1));
		else if(words.length > 1 && words[1].startsWith("/")){
			Player player = players.get(words[0].toLowerCase());
			if(player != null && player.online)
				dispatchCommand(player, line.substring(line.indexOf('/') + 1));
			else
				System.out.println(words[0] + " is not online");
		}
		else if(words[0].equals("join") && words.length == 2){
			Player player = playerNamed(words[1]);
			player.online = !player.banned;
			System.out.println(player.getName() + (player.banned ? " is banned from this server" : " joined at " + player.location));
		}
		else if(words[0].equals("op") && words.length == 2)
			playerNamed(words[1]).op = true;
		else if(words[0].equals("status")){
			for(Player player : players.values())
				System.out.println(player);
			for(World world : worlds)
				System.out.println(world);
		}
		else if(words[0].length() > 0)
			System.out.println("Unknown input: " + line);
	}

	/** Disables the plug-in. */
	public void stop(){
		plugin.onDisable();
	}

	/** Starts the server with the plug-in jar named first, reading input lines until the end of input. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		System.setErr(System.out);
		Server server = new Server(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine())
			server.handle(line);
		server.stop();
	}
}
