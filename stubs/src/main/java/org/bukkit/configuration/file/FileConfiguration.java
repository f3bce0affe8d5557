// Stand-in for the Bukkit API (see the README): keys and values, where a value may be another
// configuration or a map and a dotted path reads through them, saved as YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (child instanceof FileConfiguration) {
				child = ((FileConfiguration) child).values;
			}
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		section.put(keys[keys.length - 1], value);
	}

	/**
	 * Returns nothing and stores a plain map, whereas Bukkit returns the new ConfigurationSection.
	 */
	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			if (value instanceof FileConfiguration) {
				value = ((FileConfiguration) value).values;
			}
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public void save(File file) throws IOException {
		File folder = file.getAbsoluteFile().getParentFile();
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("Cannot create " + folder);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(plain(this)));
	}

	/** The value with every nested configuration turned into a plain map, as it is saved. */
	private static Object plain(Object value) {
		if (value instanceof FileConfiguration) {
			value = ((FileConfiguration) value).values;
		}
		if (!(value instanceof Map)) {
			return value;
		}
		Map<Object, Object> map = new LinkedHashMap<Object, Object>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			map.put(entry.getKey(), plain(entry.getValue()));
		}
		return map;
	}
}
