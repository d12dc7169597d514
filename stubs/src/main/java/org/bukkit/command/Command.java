// Stand-in for Bukkit's API: a command, as handed to its executor.
package org.bukkit.command;

/**
 * Carries nothing here, unlike Bukkit's Command, which has a name.
 */
public class Command
{
}
