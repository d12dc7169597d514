// Stand-in for Bukkit's API: a player on the stand-in server, at a location.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	private Location location;

	public Player(String name, Location location)
	{
		super(name);
		this.location = location;
	}

	public Location getLocation()
	{
		return location;
	}

	/**
	 * No teleport event and no result here, unlike Bukkit's teleport.
	 */
	public void teleport(Location location)
	{
		this.location = location;
	}
}
