/*
 * Static helpers shared by the command and the listener. They build messages from Main.cfg, and
 * they read and write one YAML file per portal, named <name>.yml, in the plugin data folder's
 * portals subfolder. Each writer loads the file, changes or creates keys, saves it, and then calls
 * Portal.loadPortals so the in-memory list matches the disk. fromString turns the world:x:y:z
 * strings written by the command back into locations.
 */
package me.Konrad.Portals.util;

import java.io.File;
import java.io.IOException;

import me.Konrad.Portals.Main;
import me.Konrad.Portals.portal.Portal;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Util 
{
	

	/**
	 * Expects at least four colon-separated parts. Bukkit.getWorld returns null for a world that
	 * is not loaded. "world:10:64:-3" becomes (10.0, 64.0, -3.0), the block's corner.
	 */
	public static Location fromString(String location)
	{
		String[] data = location.split(":");
		
		return new Location(Bukkit.getWorld(data[0]), Double.parseDouble(data[1]), Double.parseDouble(data[2]), Double.parseDouble(data[3]));
	}
	
	public static String getPrefix()
	{
		// Replacing & with § lets the config use & colour codes.
		return Main.cfg.getString("prefix").replaceAll("&", "§");
	}
	
	public static String getMessage(String path)
	{
		// The prefix is already prepended here, so callers of getMessage do not add it again.
		return Main.cfg.getString("prefix").replaceAll("&", "§") + Main.cfg.getString(path).replaceAll("&", "§");
	}
	
	public static boolean portalExists(String name)
	{
		boolean bool = false;
		
		File folder = new File(Main.plugin.getDataFolder() + "/portals");
	
		for(File f : folder.listFiles())
		{
			// The match strips ".yml" from the file name and ignores case.
			if(f.getName().replace(".yml", "").equalsIgnoreCase(name))
			{
				bool = true;
			}
		}
		
		return bool;
	}
	
	public static void addPortal(String name)
	{
		File folder = new File(Main.plugin.getDataFolder() + "/portals");
		File f = new File(folder, name + ".yml");
		
		// An existing file is left unchanged, but the portal list is still reloaded below.
		if(!f.exists())
		{
			try {
				f.createNewFile();
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
				
				// addDefault combined with copyDefaults(true) writes these keys into the saved
				// file. A permission of "none" is what the listener treats as open to everyone.
				cfg.addDefault("portal.name", name);
				cfg.addDefault("portal.permission", "none");
				cfg.addDefault("portal.destination", "none");
				
				cfg.options().copyDefaults(true);
				cfg.save(f);
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The reload runs even if creation threw, and the exception is only printed.
		Portal.loadPortals();
	}
	
	
	public static void removePortal(String name)
	{
		File folder = new File(Main.plugin.getDataFolder() + "/portals");
		File f = new File(folder, name + ".yml");
		
		if(f.exists())
		{
			f.delete();
		}
		
		// The reload happens whether or not a file was found.
		Portal.loadPortals();
	}
	
	public static void setPortalDestination(String name, String world)
	{
		File folder = new File(Main.plugin.getDataFolder() + "/portals");
		File f = new File(folder, name + ".yml");
			
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
			
		cfg.set("portal.destination", world);
			
		try {
			cfg.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Portal.loadPortals();
	}
	
	public static void setPos1(String name, String location)
	{
		File folder = new File(Main.plugin.getDataFolder() + "/portals");
		File f = new File(folder, name + ".yml");
		
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
			
			// pos1 and pos2 are kept under portal.location as world:x:y:z strings.
			cfg.set("portal.location.pos1", location);
			
			try {
				cfg.save(f);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Reloading makes the new corner take effect for the move listener at once.
			Portal.loadPortals();
	}
	public static void setPos2(String name, String location)
	{
		File folder = new File(Main.plugin.getDataFolder() + "/portals");
		File f = new File(folder, name + ".yml");
		
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
			
			cfg.set("portal.location.pos2", location);
			
			try {
				cfg.save(f);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Portal.loadPortals();
	}
}
