// Stand-in for Bukkit's API: whoever sends commands; what it is sent is printed as [name] text.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

public class CommandSender
{
	private final String name;
	private final Set<String> permissions = new HashSet<String>();

	public CommandSender(String name)
	{
		this.name = name;
	}

	public void addPermission(String node)
	{
		permissions.add(node);
	}

	/**
	 * Only nodes added exactly count here; Bukkit also applies permission defaults.
	 */
	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}
}
