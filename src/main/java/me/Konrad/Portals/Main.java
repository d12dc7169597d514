/*
 * Starts the plug-in: keeps itself and its config, written out from the bundled default on first
 * start, in static fields, wires the portal command and the PortalEnterEvent listener, then loads
 * saved portals.
 */
package me.Konrad.Portals;

import me.Konrad.Portals.command.PortalCommand;
import me.Konrad.Portals.event.PortalEnterEvent;
import me.Konrad.Portals.portal.Portal;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public static Main plugin;
	public static FileConfiguration cfg;
	
	public void onEnable()
	{
		plugin = this;
		
		saveDefaultConfig();
		cfg = getConfig();
		
		getCommand("portal").setExecutor(new PortalCommand());
		Bukkit.getPluginManager().registerEvents(new PortalEnterEvent(), this);
		
		Portal.loadPortals();
	}
}
