package com.selnorel.nathat890.KillerRewards;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Asks the update site, on a background thread, for the files of a project. When the newest one
 * carries a version higher than the plugin's, it is downloaded into plugins/update/ under the name
 * of the running file, for the server to take on its next start. The site's address is the host
 * key of plugins/Updater/config.yml, written with the public site when the file is missing.
 */
public class Updater {

	public enum UpdateType {
		/** Check for a newer file and download it. */
		DEFAULT
	}

	private static final String HOST = "https://api.curseforge.com";

	private final JavaPlugin plugin;
	private final int id;
	private final File file;
	private final boolean announce;

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		this.plugin = plugin;
		this.id = id;
		this.file = file;
		this.announce = announce;
		// Constructing an Updater starts the check. The caller does not wait, and the daemon
		// thread does not keep the server alive.
		Thread thread = new Thread(this::check, plugin.getDescription().getName() + " Updater");
		thread.setDaemon(true);
		thread.start();
	}

	private void check() {
		try {
			File configFile = new File(plugin.getDataFolder().getParentFile(), "Updater/config.yml");
			YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
			// The file is written only when host is missing, and everything else in it is left as
			// it was.
			if (config.getString("host") == null) {
				config.set("host", HOST);
				config.save(configFile);
			}
			announce("Checking for updates to project " + id);
			JsonArray files;
			try (Reader reader = new InputStreamReader(new URL(config.getString("host") + "/servermods/files?projectIds=" + id).openStream(), StandardCharsets.UTF_8)) {
				files = JsonParser.parseReader(reader).getAsJsonArray();
			}
			if (files.size() == 0) {
				announce("The project has no files");
				return;
			}
			// The last entry is taken as the newest, so the site's order decides.
			JsonObject latest = files.get(files.size() - 1).getAsJsonObject();
			String name = latest.get("name").getAsString();
			// The version is the dotted number that ends the name, as 1.1.1 from "KillerRewards
			// v1.1.1". A name not ending in digits is treated as no newer.
			Matcher version = Pattern.compile("(\\d+(\\.\\d+)*)$").matcher(name);
			if (!version.find() || !isNewer(version.group(1), plugin.getDescription().getVersion())) {
				announce(name + " is no newer than " + plugin.getDescription().getVersion());
				return;
			}
			// The download takes the running file's name, as "classes" for a plugin loaded from
			// target/classes.
			File target = new File(plugin.getDataFolder().getParentFile(), "update/" + file.getName());
			target.getParentFile().mkdirs();
			announce("Downloading " + name);
			try (InputStream in = new URL(latest.get("downloadUrl").getAsString()).openStream()) {
				// An earlier download still waiting in the update folder is overwritten.
				Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			announce("Downloaded " + name + "; it is used from the next start");
		} catch (IOException | RuntimeException e) {
			plugin.getLogger().warning("Could not check for updates: " + e);
		}
	}

	private void announce(String message) {
		if (announce) {
			plugin.getLogger().info(message);
		}
	}

	/**
	 * Compares dotted versions part by part as numbers, a missing part counting as 0.
	 */
	private static boolean isNewer(String remote, String local) {
		// Examples: 1.1.1 is newer than 1.1.0; 1.1 against 1.1.0 is not, because the missing part
		// counts as 0; equal versions are not newer.
		String[] remoteParts = remote.split("\\.");
		String[] localParts = local.split("\\.");
		for (int i = 0; i < Math.max(remoteParts.length, localParts.length); i++) {
			int remotePart = i < remoteParts.length ? Integer.parseInt(remoteParts[i]) : 0;
			int localPart = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
			if (remotePart != localPart) {
				return remotePart > localPart;
			}
		}
		return false;
	}
}
