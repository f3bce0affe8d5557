// Stand-in for the Bukkit API (see the README): what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name, main, version;
	private final Set<String> commands;

	/**
	 * A missing name or main stays null, where Bukkit rejects the file with
	 * InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> yaml = new Yaml().load(in);
		name = (String) yaml.get("name");
		main = (String) yaml.get("main");
		version = String.valueOf(yaml.get("version"));
		Object commandMap = yaml.get("commands");
		commands = commandMap instanceof Map ? ((Map<String, ?>) commandMap).keySet() : Collections.<String>emptySet();
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	public Set<String> getCommands() {
		return commands;
	}
}
