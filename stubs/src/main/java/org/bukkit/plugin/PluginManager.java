// Stand-in for the Bukkit API (see the README): permissions, listeners, and enabling and
// disabling plug-ins. Events reach only enabled plug-ins.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Set<String> permissions = new HashSet<String>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}

	public void addPermission(Permission permission) {
		String name = permission.getName().toLowerCase();
		if (!permissions.add(name)) {
			throw new IllegalArgumentException("The permission " + name + " is already defined!");
		}
	}

	/**
	 * Sees public methods only and takes a disabled plug-in; Bukkit also finds private ones and
	 * refuses a disabled plug-in.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** A listener that throws is logged, and the event goes on to the others. */
	public void callEvent(Object event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					handler.plugin.getLogger().severe("Could not pass event " + event.getClass().getSimpleName() + ": " + e.getCause());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** A plug-in whose onEnable throws is logged and disabled. */
	public void enablePlugin(JavaPlugin plugin) {
		try {
			plugin.setEnabled(true);
		} catch (RuntimeException e) {
			plugin.getLogger().severe("Error occurred while enabling: " + e);
			e.printStackTrace();
			disablePlugin(plugin);
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}
}
