package com.selnorel.nathat890.KillerRewards;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server on a fresh folder with the KillerRewards build of this module, loaded
 * from target/classes, with the update check and stats pointed at this machine.
 */
abstract class ServerTestBase {

	@TempDir
	File dir;
	StandInServer server;
	/**
	 * Port 1 on this machine, so update and stats calls fail with a warning, which run() drops,
	 * unless a test sets a site's address.
	 */
	String host = "http://localhost:1";

	/** Stops the running server, if any, and starts a new one on the same folder. */
	void start(boolean economy) throws Exception {
		stop();
		// Written before the server starts, so the plugin reads these hosts instead of the public
		// ones.
		StandInServer.pointHosts(dir, host);
		server = new StandInServer(dir, economy, new File("target/classes"));
	}

	@AfterEach
	void stop() {
		if (server != null) {
			server.stop();
		}
	}

	/** What the lines print, less the warnings of the update check and stats, which run aside. */
	List<String> run(String... lines) {
		server.output().clear();
		for (String line : lines) {
			server.line(line);
		}
		List<String> out = new ArrayList<String>(server.output());
		// These warnings come from background threads at any moment, and keeping them would break
		// exact-list assertions.
		out.removeIf(line -> line.startsWith("[KillerRewards] WARNING: Could not"));
		return out;
	}

	YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/KillerRewards/" + name));
	}

	void edit(String name, String path, Object value) throws Exception {
		YamlConfiguration config = file(name);
		config.set(path, value);
		config.save(new File(dir, "plugins/KillerRewards/" + name));
	}
}
