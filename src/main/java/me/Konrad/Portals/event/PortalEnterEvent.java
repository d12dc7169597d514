/*
 * On every player move, each loaded portal's region is tested against the player. Players inside a
 * region are teleported to that portal's destination if its permission is "none" or they hold it.
 * Otherwise they get the noperm message.
 */
package me.Konrad.Portals.event;

import me.Konrad.Portals.portal.Portal;
import me.Konrad.Portals.util.Util;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PortalEnterEvent implements Listener
{
	@EventHandler
	public void onPortalEnter(PlayerMoveEvent e)
	{
		// Portal.portals is the shared static list that Util rebuilds after each edit.
		for(Portal p : Portal.portals)
		{
			if(p.getRegion().isInRegion(e.getPlayer()))
			{
				System.out.println("DONE");
				if(p.getPermission().equalsIgnoreCase("none"))
				{
					e.getPlayer().teleport(p.getDestination());
					// %world% is filled in after the teleport, so it names the world the player
					// arrived in.
					e.getPlayer().sendMessage(Util.getMessage("sent").replaceAll("%world%", e.getPlayer().getLocation().getWorld().getName()));
				}
				else if(e.getPlayer().hasPermission(p.getPermission()))
				{
					e.getPlayer().teleport(p.getDestination());
					e.getPlayer().sendMessage(Util.getMessage("sent").replaceAll("%world%", e.getPlayer().getLocation().getWorld().getName()));
				}
				else
				{
					e.getPlayer().sendMessage(Util.getMessage("noperm"));
				}
			}
		}
	}
}
