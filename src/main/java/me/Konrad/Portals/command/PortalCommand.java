/*
 * Handles the /portal admin command, choosing a subcommand by the argument count and the first
 * word, for senders holding portal.admin. Each subcommand checks the portal name against the saved
 * portal files through Util.portalExists and then hands the file change to Util, which reloads
 * Portal's list afterwards. Argument patterns that match no branch do nothing. The method returns
 * true in every case.
 */
package me.Konrad.Portals.command;

import me.Konrad.Portals.portal.Portal;
import me.Konrad.Portals.util.Util;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PortalCommand implements CommandExecutor 
{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
	// Senders without portal.admin get no reply at all, since the method still returns true below.
	if(sender.hasPermission("portal.admin"))
	{
		// With no arguments, the help lines are printed.
		if(args.length == 0)
		{
			sender.sendMessage(Util.getPrefix() + "/portal create <name> | Creates a portal");
			sender.sendMessage(Util.getPrefix() + "/portal delete <name> | Deletes a portal");
			sender.sendMessage(Util.getPrefix() + "/portal list | Returns a list for all portals created");
			sender.sendMessage(Util.getPrefix() + "/portal setworld <name> <worldname> | Sets a portal destination");
			sender.sendMessage(Util.getPrefix() + "/portal setlocation <name> <pos1|pos2> | Sets the region for the portal");
		}
		else if(args.length == 1)
		{
		
			// Only "list" is handled with one argument, so any other single word produces no
			// output.
			if(args[0].equalsIgnoreCase("list"))
			{
				// Each string from Portal.getPortals is sent as its own prefixed line.
				for(String s : Portal.getPortals())
				{
					sender.sendMessage(Util.getPrefix() + s);
				}
			}
		}
		else if(args.length == 2)
		{
			if(args[0].equalsIgnoreCase("create"))
			{
				String name = args[1];
			
				// The existence check ignores case and compares against file names in the portals
				// folder, so an existing "Nether" blocks creating "nether".
				if(!Util.portalExists(name))
				{
					Util.addPortal(name);
					sender.sendMessage(Util.getPrefix() + "You have created a now portal named §6" + name);
				}
				else
				{
					sender.sendMessage(Util.getPrefix() + "§cThe portal §6" + name + "§c does already exist");
				}
			}
			else if(args[0].equalsIgnoreCase("delete"))
			{
				String name = args[1];
				
				if(Util.portalExists(name))
				{
					Util.removePortal(name);
					sender.sendMessage(Util.getPrefix() + "You have removed the portal §6" + name);
				}
				else
				{
					sender.sendMessage(Util.getPrefix() + "§cThe portal §6" + name + "§c does not exist");
				}
			}
		}
		else if(args.length == 3)
		{
			if(args[0].equalsIgnoreCase("setworld"))
			{
				String name = args[1];
				String world = args[2];
				
				if(Util.portalExists(name))
				{
					// bool records whether any loaded world matched, so the error is sent only
					// when none did.
					boolean bool = false;
					
					for(World w : Bukkit.getWorlds())
					{
						// World names are compared ignoring case, and the name is stored as typed
						// rather than as the world spells it.
						if(w.getName().equalsIgnoreCase(world))
						{
							Util.setPortalDestination(name, world);
							sender.sendMessage(Util.getPrefix() + "You have set the destionation to §6" + world);
							bool = true;
						}
					}
					
					if(!bool)
					{
						sender.sendMessage(Util.getPrefix() + "§cThe world §6" + world + "§c does not exist");
					}
				}
				else
				{
					sender.sendMessage(Util.getPrefix() + "§cThis portal does not exist");
				}
			}
			else if(args[0].equalsIgnoreCase("setlocation"))
			{
				String name = args[1];
				String pos = args[2];
				
				if(Util.portalExists(name))
				{
					// The position is taken from the sender's own location, so non-player senders
					// are rejected before the cast below.
					if(!(sender instanceof Player))
					{
						sender.sendMessage(Util.getPrefix() + "§cOnly a player can set a position");
					}
					else if(pos.equalsIgnoreCase("pos1") || pos.equalsIgnoreCase("pos2"))
					{
						Player p = (Player) sender;
						
						// The location is built as world:x:y:z from block coordinates, e.g.
						// "world:10:64:-3", which Util.fromString splits back on the colons.
						String location = p.getLocation().getWorld().getName() + ":" + p.getLocation().getBlockX()+":"+p.getLocation().getBlockY()+":"+p.getLocation().getBlockZ();
						
						if(pos.equalsIgnoreCase("pos1"))
						{
							Util.setPos1(name, location);
							sender.sendMessage(Util.getPrefix() + "You have set the first postion for the portal §6" + name);
						}
						else if(pos.equalsIgnoreCase("pos2"))
						{
							Util.setPos2(name, location);
							sender.sendMessage(Util.getPrefix() + "You have set the second postion for the portal §6" + name);
						}
					}
					else
					{
						// Anything other than pos1 or pos2, in any case, lands here.
						sender.sendMessage(Util.getPrefix() + "§cPlease check your syntax");
					}
				}
				else
				{
					sender.sendMessage(Util.getPrefix() + "§cThis portal does not exist");
				}
			}
		}
	}
		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}


}
