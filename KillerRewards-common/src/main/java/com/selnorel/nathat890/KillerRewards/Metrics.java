package com.selnorel.nathat890.KillerRewards;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.Gson;

/**
 * Reports the plugin's name and version, with this server's random guid, to the statistics site.
 * The server owner opts out, and sets the site's address, in plugins/PluginMetrics/config.yml,
 * which is written with the defaults for whatever it lacks.
 */
public class Metrics {

	private static final String HOST = "http://report.mcstats.org";
	/**
	 * 15 minutes in milliseconds, which is 900000.
	 */
	private static final long INTERVAL = 15 * 60 * 1000;

	private final JavaPlugin plugin;
	private final YamlConfiguration config;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		File configFile = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		config = YamlConfiguration.loadConfiguration(configFile);
		// Writes opt-out back as false when it is missing, so the file always shows the switch.
		config.set("opt-out", config.getBoolean("opt-out"));
		// The guid is made once and kept, so every post from this server carries the same one
		// across restarts.
		if (config.getString("guid") == null) {
			config.set("guid", UUID.randomUUID().toString());
		}
		if (config.getString("host") == null) {
			config.set("host", HOST);
		}
		// The file is saved even when nothing changed, and a failure here reaches the caller.
		config.save(configFile);
	}

	/**
	 * Posts at once and every 15 minutes after, on a daemon thread, while the plugin is enabled.
	 * Returns false, and posts nothing, when the server owner opted out.
	 */
	public boolean start() {
		if (config.getBoolean("opt-out")) {
			return false;
		}
		Thread thread = new Thread(() -> {
			// Checked only after each sleep, so a disabled plugin's thread can linger for up to 15
			// minutes.
			while (plugin.isEnabled()) {
				try {
					post();
				} catch (IOException e) {
					// A failed post is only logged, and the loop keeps going.
					plugin.getLogger().warning("Could not post stats: " + e);
				}
				try {
					Thread.sleep(INTERVAL);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, plugin.getDescription().getName() + " Metrics");
		thread.setDaemon(true);
		thread.start();
		return true;
	}

	private void post() throws IOException {
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("name", plugin.getDescription().getName());
		data.put("version", plugin.getDescription().getVersion());
		data.put("guid", config.getString("guid"));
		// The body keeps insertion order, as {"name":...,"version":...,"guid":...}. It goes to
		// host + "/plugin/" + name.
		HttpURLConnection connection = (HttpURLConnection) new URL(config.getString("host") + "/plugin/" + data.get("name")).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
		}
		// Any other code, even another 2xx, counts as a failure.
		if (connection.getResponseCode() != 200) {
			throw new IOException("the site answered " + connection.getResponseCode());
		}
	}
}
