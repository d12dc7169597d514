// Stand-in for Bukkit's API: hands each event to the registered listeners' @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}

	public void callEvent(Object event) throws Exception
	{
		for(Listener l : listeners)
		{
			// Only public handlers are found here; Bukkit also calls non-public ones.
			for(Method m : l.getClass().getMethods())
			{
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
				{
					m.invoke(l, event);
				}
			}
		}
	}
}
