/*
 * Holds two corner locations and tests whether a player stands within the block box they span,
 * with the edges included. The corners may be given in any order. They are mutable through their
 * setters, and each isInRegion call reads them fresh.
 */
package me.Konrad.Portals.region;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Region
{
	
	Location loc1;
	Location loc2;
	
	public Location getLoc1() {
		return loc1;
	}

	public void setLoc1(Location loc1) {
		this.loc1 = loc1;
	}

	public Location getLoc2() {
		return loc2;
	}

	public void setLoc2(Location loc2) {
		this.loc2 = loc2;
	}

	public Region(Location loc1, Location loc2)
	{
		this.loc1 = loc1;
		this.loc2 = loc2;
	}
	
	public boolean isInRegion(Player p)
	{
		boolean bool = false;
		
		Location loc = p.getLocation();
		
		// Both corners must be in the player's world, matched by name while ignoring case.
		// Otherwise the result stays false.
		if(loc.getWorld().getName().equalsIgnoreCase(loc1.getWorld().getName()) && loc.getWorld().getName().equalsIgnoreCase(loc2.getWorld().getName()))
		{
			
			// Taking the min and max on each axis makes the order of the corners irrelevant, e.g.
			// corner x values 10 and 4 give the range 4..10.
			int minX = loc1.getBlockX() < loc2.getBlockX() ? loc1.getBlockX() : loc2.getBlockX();
			int minY = loc1.getBlockY() < loc2.getBlockY() ? loc1.getBlockY() : loc2.getBlockY();
			int minZ = loc1.getBlockZ() < loc2.getBlockZ() ? loc1.getBlockZ() : loc2.getBlockZ();
			
			int maxX = loc1.getBlockX() > loc2.getBlockX() ? loc1.getBlockX() : loc2.getBlockX();
			int maxY = loc1.getBlockY() > loc2.getBlockY() ? loc1.getBlockY() : loc2.getBlockY();
			int maxZ = loc1.getBlockZ() > loc2.getBlockZ() ? loc1.getBlockZ() : loc2.getBlockZ();
			
			// Both bounds are inclusive and are compared by block coordinate. A player at x=10.9
			// is in block 10, so they are inside the range 4..10. Equal corners cover exactly one
			// block.
			if(loc.getBlockX() >= minX && loc.getBlockX() <= maxX && loc.getBlockY() >= minY && loc.getBlockY() <= maxY && loc.getBlockZ() >= minZ && loc.getBlockZ() <= maxZ)
			{
				bool = true;
			}
		}
		
		return bool;
	}
}
