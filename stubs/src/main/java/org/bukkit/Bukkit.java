// Stand-in for Bukkit's API (not Bukkit's code): the worlds and plug-in manager of the stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.PluginManager;

public class Bukkit
{
	static final List<World> worlds = new ArrayList<World>();
	static PluginManager pluginManager;

	public static List<World> getWorlds()
	{
		return worlds;
	}

	public static World getWorld(String name)
	{
		for(World w : worlds)
		{
			if(w.getName().equalsIgnoreCase(name))
			{
				return w;
			}
		}
		return null;
	}

	public static PluginManager getPluginManager()
	{
		return pluginManager;
	}
}
