/*
 * Drives the KillerRewards plugin built into target/classes by feeding text lines to the server,
 * then checks the chat, log, balances and YAML files that result. Each test calls start, which
 * stops any running server and boots another on the same temporary folder. A value changed with
 * edit between two starts is therefore what the second start reads. run clears the output, feeds
 * its lines and returns what was printed, minus the warnings of the background update check and
 * stats. The update and stats tests aim host at a local Site and wait on the plugin's named
 * background threads before they assert.
 */
package com.selnorel.nathat890.KillerRewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.Site;

/** KillerRewards v1.1.0 as the stand-in server loads it from target/classes. */
class KillerRewardsTest extends ServerTestBase {

	/**
	 * Counts live threads whose name is exactly this one; the tests poll it to learn when a
	 * background thread the plugin named has ended.
	 */
	static long threads(String name) {
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().equals(name)).count();
	}

	/**
	 * Polls every 20 ms, at most 500 times or about 10 seconds, and returns quietly on timeout, so
	 * a condition that never comes true shows up as the caller's next assertion failing.
	 */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
	}

	/**
	 * With an economy present, the first start creates rewards.yml and main.yml with their
	 * defaults, which are read back here from disk.
	 */
	@Test
	void firstStartWritesBothFiles() throws Exception {
		start(true);
		assertEquals(30, file("rewards.yml").getInt("ZOMBIE.MinAmount"));
		assertEquals("$", file("main.yml").getString("Main.killCurrency"));
	}

	/**
	 * Without an economy the plugin logs SEVERE and disables itself, so even the * node gets no
	 * payout and no /killer command; the only line printed is the unknown-command reply.
	 */
	@Test
	void withoutEconomyThePluginEndsDisabledAndPaysNothing() throws Exception {
		start(false);
		assertTrue(server.output().contains("[KillerRewards] SEVERE: Vault economy could not setup! Plugin will now be disabled!"));
		List<String> out = run("join steve *", "kill steve Zombie", "cmd steve killer");
		assertEquals(List.of("Unknown command: /killer"), out);
	}

	@Test
	void killPaysTheKiller() throws Exception {
		start(true);
		// Lines starting "steve <- " are messages sent to steve; the ZombieKill node earns the
		// default 30, which also shows in the log line, the sound, the effect at the kill spot and
		// the balance.
		List<String> out = run("join steve KillerRewards.ZombieKill", "kill steve Zombie", "money steve");
		assertTrue(out.contains("steve <- You just killed a ZOMBIE and received $30.0"));
		// The UUID part is matched loosely with .* because the test does not fix it.
		assertTrue(out.stream().anyMatch(line -> line.matches("\\[KillerRewards\\] Player: steve \\[With UUID: .*\\] just killed a: ZOMBIE and received: 30.0")));
		assertTrue(out.contains("sound: ANVIL_LAND for steve"));
		assertTrue(out.contains("effect: STEP_SOUND REDSTONE_WIRE at 0.0,65.0,0.0"));
		assertTrue(out.contains("steve has 30.0"));
	}

	@Test
	void gainFollowsNodesAndSwitches() throws Exception {
		start(true);
		// alex has no node and earns nothing; bob earns the same 30 through AllGain alone.
		List<String> out = run("join alex", "kill alex Zombie", "money alex", "join bob KillerRewards.AllGain", "kill bob Zombie", "money bob");
		assertTrue(out.contains("alex has 0.0"));
		assertTrue(out.contains("bob has 30.0"));

		// The first start created the files, so each edit changes only its own key; the plugin
		// reads the changes at the restart below.
		edit("rewards.yml", "ZOMBIE.GainEnabled", false);
		edit("main.yml", "Main.killCurrencyRight", true);
		edit("main.yml", "Main.loggerMessage", false);
		edit("main.yml", "Main.soundEnabled", false);
		edit("main.yml", "Main.EffectEnabled", false);
		start(true);
		out = run("join steve KillerRewards.User", "kill steve Zombie", "kill steve Skeleton", "money steve");
		// The exact list proves that the Zombie kill now prints and pays nothing and that the
		// currency sits after the amount, with no log line, sound or effect; User alone is enough
		// for the Skeleton payout.
		assertEquals(List.of("steve <- You just killed a SKELETON and received 30.0$", "steve has 30.0"), out);
	}

	@Test
	void widenedRangePaysInsideIt() throws Exception {
		start(true);
		// The first start wrote the defaults of 30 for both bounds; the second start reads the
		// range as 10 to 20.
		edit("rewards.yml", "ZOMBIE.MinAmount", 10);
		edit("rewards.yml", "ZOMBIE.MaxAmount", 20);
		start(true);
		// steve joins once, outside the loop; each run below clears the output, so out.get(0) is
		// the payout message of that one kill.
		server.line("join steve KillerRewards.ZombieKill");
		double most = 0;
		for (int i = 0; i < 200; i++) {
			List<String> out = run("kill steve Zombie");
			// Strips the fixed message text to leave the amount, for example "...received $14.37"
			// gives 14.37.
			double paid = Double.parseDouble(out.get(0).replace("steve <- You just killed a ZOMBIE and received $", ""));
			assertTrue(paid >= 10 && paid <= 20, out.get(0));
			most = Math.max(most, paid);
		}
		// Over 200 draws the largest payout has to reach 19, so a range that leaves out its top
		// end is caught.
		assertTrue(most >= 19, "the top of the range is never paid: " + most);
	}

	@Test
	void killerLosesOnlyWhatTheBalanceCovers() throws Exception {
		start(true);
		edit("rewards.yml", "ZOMBIE.LooseEnabled", true);
		start(true);
		// With LooseEnabled on and the DeadZombieTake node, a kill takes 25 from a balance of 100,
		// leaving 75.
		List<String> out = run("join steve KillerRewards.DeadZombieTake", "money steve 100", "kill steve Zombie", "money steve");
		assertTrue(out.contains("steve <- You just killed a ZOMBIE and lost 25.0"));
		assertTrue(out.contains("steve has 75.0"));
		// A balance of 10 does not cover the 25, so nothing is taken and, as the exact list shows,
		// no message is sent.
		assertEquals(List.of("steve has 10.0", "steve has 10.0"), run("money steve 10", "kill steve Zombie", "money steve"));
	}

	@Test
	void playerKillChargesTheDeadAndBroadcasts() throws Exception {
		start(true);
		// alex carries DeadPlayerLoose and 100; steve can earn and broadcast player kills, and
		// holds a diamond sword when he kills alex.
		List<String> out = run("join alex KillerRewards.DeadPlayerLoose", "money alex 100",
				"join steve KillerRewards.PlayerKill KillerRewards.PlayerBroadcastMessage", "hold steve DIAMOND_SWORD",
				"kill steve alex", "money alex", "money steve");
		// The held item's name is printed with its underscore turned into a space; the 30 leaves
		// alex's balance and lands on steve's.
		assertTrue(out.contains("alex <- You just got killed by steve using a DIAMOND SWORD and lost $30.0"));
		assertTrue(out.contains("broadcast: steve just killed alex and received $30.0 using a DIAMOND SWORD"));
		assertTrue(out.contains("steve <- You just killed alex and received $30.0"));
		assertTrue(out.contains("alex has 70.0"));
		assertTrue(out.contains("steve has 30.0"));
	}

	@Test
	void playerKillBranches() throws Exception {
		start(true);
		// bob lacks DeadPlayerLoose, and alex holds only 10, less than the 30 a player kill moves.
		List<String> out = run("join bob", "money bob 100", "join alex KillerRewards.DeadPlayerLoose", "money alex 10",
				"join carl KillerRewards.PlayerKill", "kill carl bob", "kill carl alex", "money bob", "money alex");
		// Neither balance moves, and no broadcast or message reaches bob or alex.
		assertTrue(out.contains("bob has 100.0"));
		assertTrue(out.contains("alex has 10.0"));
		assertFalse(out.stream().anyMatch(line -> line.startsWith("broadcast:") || line.startsWith("bob <-") || line.startsWith("alex <-")));
	}

	@Test
	void oldRewardsFileIsRegeneratedByTheNextKill() throws Exception {
		// Before the first start, a rewards.yml is written with a mixed-case Zombie section and a
		// single Amount key.
		Files.createDirectories(dir.toPath().resolve("plugins/KillerRewards"));
		Files.writeString(dir.toPath().resolve("plugins/KillerRewards/rewards.yml"),
				"Zombie:\n  KillMessage: You just killed a %entity% and received %amount%\n  GainEnabled: true\n  Amount: 30\n");
		start(true);
		List<String> out = run("join steve KillerRewards.ZombieKill", "kill steve Zombie", "money steve");
		// The kill still pays 30, and afterwards the file carries a ZOMBIE section with MaxAmount,
		// so it has been rewritten.
		assertTrue(out.contains("steve <- You just killed a ZOMBIE and received $30.0"));
		assertTrue(out.contains("steve has 30.0"));
		assertEquals(30, file("rewards.yml").getInt("ZOMBIE.MaxAmount"));
		// A Wither kill, which has no section in that file, must not log a SEVERE line.
		assertFalse(run("kill steve Wither").stream().anyMatch(line -> line.contains("SEVERE")));
	}

	@Test
	void commandsAnswerTheirNodeOrAdmin() throws Exception {
		start(true);
		// steve holds ListCommands and About; root holds Admin, which is enough to reach the reply
		// for an unknown sub-command.
		List<String> out = run("join steve KillerRewards.ListCommands KillerRewards.About", "cmd steve killer", "cmd steve killer about",
				"join root KillerRewards.Admin", "cmd root killer nonsense");
		assertTrue(out.contains("steve <- -------------[KillerRewards v1.1.0]-------------"));
		assertTrue(out.contains("steve <-  - /killer disable - Disable the plugin"));
		assertTrue(out.contains("steve <- KillerRewards v1.1.0"));
		assertTrue(out.contains("root <- Invaild sub-command! Check your spelling!"));

		out = run("join alex", "cmd alex killer", "cmd alex killer about", "cmd alex killer reset", "cmd alex killer disable", "cmd alex killer nonsense");
		// alex, with no node, gets the same refusal for each of the five lines, the unknown
		// sub-command included.
		assertEquals(Collections.nCopies(5, "alex <- You don't have the permission to be doing that!"), out);
	}

	@Test
	void resetWritesTheDefaultsBack() throws Exception {
		start(true);
		// Both files are changed on disk and read at the restart, so the reset below has values to
		// put back.
		edit("rewards.yml", "ZOMBIE.MaxAmount", 99);
		edit("main.yml", "Main.killCurrency", "E");
		start(true);
		assertTrue(run("join steve KillerRewards.Reset", "cmd steve killer reset").contains("steve <- Reseting all configuration files"));
		assertEquals(30, file("rewards.yml").getInt("ZOMBIE.MaxAmount"));
		assertEquals("$", file("main.yml").getString("Main.killCurrency"));
	}

	@Test
	void disableStopsRewardsAndCommands() throws Exception {
		start(true);
		// After disable, the Zombie kill pays nothing and /killer is unknown; out.get(0) is the
		// reply to the first disable.
		List<String> out = run("join steve KillerRewards.Disable KillerRewards.ZombieKill", "cmd steve killer disable", "kill steve Zombie", "money steve", "cmd steve killer disable");
		assertEquals("steve <- Disabling KillerRewards v1.1.0", out.get(0));
		assertTrue(out.containsAll(List.of("steve has 0.0", "Unknown command: /killer")));
	}

	@Test
	void updaterDownloadsOnlyANewerVersion() throws Exception {
		// The local Site serves this folder; files whose versions are no higher than the running
		// 1.1.0 must not be fetched.
		File files = new File(dir, "site");
		files.mkdirs();
		Files.writeString(files.toPath().resolve("KillerRewards-1.0.9.jar"), "older");
		Files.writeString(files.toPath().resolve("KillerRewards-1.1.0.jar"), "same");
		Site site = new Site(0, files);
		try {
			// host is set before start, which hands it to StandInServer.pointHosts so that the
			// update check and stats go to this Site.
			host = "http://localhost:" + site.port();
			start(true);
			// The check runs on a daemon thread, so the test waits for that thread to end before
			// looking for plugins/update.
			waitUntil(() -> threads("KillerRewards Updater") == 0);
			assertFalse(new File(dir, "plugins/update").exists());

			// After the restart, the added 1.1.1 file is downloaded into plugins/update under the
			// name of the plugin's file, which here is the classes folder.
			Files.writeString(files.toPath().resolve("KillerRewards-1.1.1.jar"), "newer");
			start(true);
			waitUntil(() -> threads("KillerRewards Updater") == 0);
			assertEquals("newer", Files.readString(dir.toPath().resolve("plugins/update/classes")));
		} finally {
			// The Site is stopped even when an assertion fails.
			site.stop();
		}
	}

	@Test
	void metricsPostsUnlessOptedOut() throws Exception {
		// This Site serves the test folder and records each body posted to it.
		Site site = new Site(0, dir);
		try {
			host = "http://localhost:" + site.port();
			start(true);
			waitUntil(() -> !site.posts().isEmpty());
			String guid = YamlConfiguration.loadConfiguration(new File(dir, "plugins/PluginMetrics/config.yml")).getString("guid");
			// The body is the JSON of name, version and guid in that order, and the guid is the
			// one the stats code wrote to PluginMetrics/config.yml.
			assertEquals("{\"name\":\"KillerRewards\",\"version\":\"1.1.0\",\"guid\":\"" + guid + "\"}", site.posts().get(0));

			// With opt-out set, the next start must start no stats thread. The earlier thread
			// sleeps 15 minutes between posts and may still be alive, so the count is compared
			// with the one taken before rather than with zero.
			site.posts().clear();
			YamlConfiguration metrics = YamlConfiguration.loadConfiguration(new File(dir, "plugins/PluginMetrics/config.yml"));
			metrics.set("opt-out", true);
			metrics.save(new File(dir, "plugins/PluginMetrics/config.yml"));
			long before = threads("KillerRewards Metrics");
			start(true);
			assertEquals(before, threads("KillerRewards Metrics"));
			// Waiting for the updater thread to end gives the work started at boot time a chance
			// to reach the Site before the check that nothing was posted.
			waitUntil(() -> threads("KillerRewards Updater") == 0);
			assertTrue(site.posts().isEmpty());
		} finally {
			site.stop();
		}
	}
}
