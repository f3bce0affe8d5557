// Stand-in for the Bukkit server (see the README): what the plug-ins reach through getServer(),
// and the record of everything the server prints.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final List<String> output = Collections.synchronizedList(new ArrayList<String>());

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/**
	 * Void here; Bukkit returns how many players got it.
	 */
	public void broadcastMessage(String message) {
		record("broadcast: " + message);
	}

	/** Prints one line, colour codes left out, and keeps it for whoever drives the server. */
	public void record(String line) {
		line = line.replaceAll("\u00a7.", "");
		output.add(line);
		System.out.println(line);
	}

	public List<String> output() {
		return output;
	}
}
