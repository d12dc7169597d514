// Stand-in for a Minecraft server (not Bukkit's code): loads the plug-in that the classpath's plugin.yml names,
// then plays its console: "<player|console> /command ...", "<player> perm <node>", "<player> move <world> <x> <y> <z>", "<player> where".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer
{
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, CommandSender> senders = new HashMap<String, CommandSender>();

	public ConsoleServer(File root, String... worldNames) throws Exception
	{
		Bukkit.worlds.clear();
		for(String name : worldNames)
		{
			Bukkit.worlds.add(new World(name));
		}
		Bukkit.pluginManager = new PluginManager();
		senders.put("console", new CommandSender("console")
		{
			public boolean hasPermission(String node)
			{
				return true;
			}
		});
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet())
		{
			commands.put((String) name, new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
	}

	public void handle(String line) throws Exception
	{
		String[] words = line.trim().split("\\s+");
		CommandSender sender = senders.computeIfAbsent(words[0], name -> new Player(name, Bukkit.worlds.get(0).getSpawnLocation()));
		if(words[1].startsWith("/"))
		{
			String label = words[1].substring(1);
			// An undeclared command gives null here, so execute throws; a real server tells the
			// sender the command is unknown.
			commands.get(label).execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
		}
		else if(words[1].equals("perm"))
		{
			sender.addPermission(words[2]);
		}
		else if(words[1].equals("move"))
		{
			Player p = (Player) sender;
			p.teleport(new Location(Bukkit.getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
			Bukkit.pluginManager.callEvent(new PlayerMoveEvent(p));
		}
		else if(words[1].equals("where"))
		{
			Location l = ((Player) sender).getLocation();
			sender.sendMessage(l.getWorld().getName() + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
		}
	}

	public static void main(String[] args) throws Exception
	{
		ConsoleServer server = new ConsoleServer(new File("."), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine())
		{
			try
			{
				server.handle(line);
			}
			catch(Exception e)
			{
				System.out.println(e);
			}
		}
	}
}
