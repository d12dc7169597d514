package me.Konrad.Portals.portal;

import java.io.File;
import java.util.ArrayList;

import me.Konrad.Portals.Main;
import me.Konrad.Portals.region.Region;
import me.Konrad.Portals.util.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds one loaded portal. The static list contains only portals with both corners set and a
 * destination that names a loaded world.
 */
public class Portal 
{
	public static ArrayList<Portal> portals = new ArrayList<Portal>();
	
	public String name;
	public Location destination;
	public Region region;
	public String permission;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Location getDestination() {
		return destination;
	}
	public void setDestination(Location destination) {
		this.destination = destination;
	}
	public Region getRegion() {
		return region;
	}
	public void setRegion(Region region) {
		this.region = region;
	}
	public String getPermission() {
		return permission;
	}
	public void setPermission(String permission) {
		this.permission = permission;
	}
	
	
	public static void loadPortals()
	{
		// The list is rebuilt from disk on every call. Each write in Util calls this so the list
		// stays in step with the files.
		portals.clear();
		
		File folder = new File(Main.plugin.getDataFolder() + "/portals");
		
		// Creating the folder first means listFiles below has a directory to read.
		if(!folder.exists())
		{
			folder.mkdirs();
		}
		
		for(File file : folder.listFiles())
		{
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			// A portal stays inactive until both corners are set.
			if(!(cfg.getString("portal.location.pos1") == null) && !(cfg.getString("portal.location.pos2") == null))
			{
				for(World w : Bukkit.getWorlds())
				{
					// A destination of "none", or of a world that is not loaded, matches nothing,
					// so the portal is left out.
					if(w.getName().equalsIgnoreCase(cfg.getString("portal.destination")))
					{
						Portal p = new Portal();
						
						p.setName(cfg.getString("portal.name"));
						p.setPermission(cfg.getString("portal.permission"));
						
						Location loc = Bukkit.getWorld(cfg.getString("portal.destination")).getSpawnLocation();
						p.setDestination(loc);
						
						Region r = new Region(Util.fromString(cfg.getString("portal.location.pos1")), Util.fromString(cfg.getString("portal.location.pos2")));
						
						p.setRegion(r);
						
						portals.add(p);
					}
				}
			
			}
		}
	}
	
	/**
	 * Lists every portal file, green when both corners are set and red otherwise. The destination
	 * is not checked here, so a green portal may still be inactive.
	 */
	public static ArrayList<String> getPortals()
	{
		ArrayList<String> list = new ArrayList<String>();
		
		File folder = new File(Main.plugin.getDataFolder() + "/portals");
		
		for(File file : folder.listFiles())
		{
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			
			if(!(cfg.getString("portal.location.pos1") == null) && !(cfg.getString("portal.location.pos2") == null))
			{
				list.add("§a" + cfg.getString("portal.name"));
			}
			else
			{
				list.add("§c" + cfg.getString("portal.name"));
			}
		}
		
		return list;
	}
}
