// Stand-in for Bukkit's API: a plug-in, given its data folder and declared commands by the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin
{
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	public void init(File dataFolder, Map<String, PluginCommand> commands)
	{
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable()
	{
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if(!file.exists())
		{
			dataFolder.mkdirs();
			try
			{
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig()
	{
		if(config == null)
		{
			// Bukkit also sets the bundled config.yml as defaults when loading; this stub loads
			// the file alone.
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}

	public PluginCommand getCommand(String name)
	{
		return commands.get(name);
	}
}
