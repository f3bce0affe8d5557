/*
 * Runs the KillerRewards build in target/classes on a server started by ServerTestBase, then
 * checks payouts, losses, commands and the files the plugin writes. Here rewards.yml uses a
 * mixed-case Zombie section, and messages print entity names in mixed case, such as PigZombie.
 */
package com.selnorel.nathat890.KillerRewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** KillerRewards v1.0.0 as the stand-in server loads it from target/classes. */
class KillerRewardsTest extends ServerTestBase {

	@Test
	void firstStartWritesBothFiles() throws Exception {
		start(true);
		// The defaults sit under the mixed-case Zombie section.
		assertEquals(30, file("rewards.yml").getInt("Zombie.Amount"));
		assertEquals("$", file("main.yml").getString("Main.killCurrency"));
	}

	@Test
	void withoutEconomyThePluginEndsDisabledAndPaysNothing() throws Exception {
		// Without an economy the plugin disables itself, so the * node earns nothing and /killer
		// is unknown.
		start(false);
		assertTrue(server.output().contains("[KillerRewards] SEVERE: Vault economy could not setup! Plugin will now be disabled!"));
		assertEquals(List.of("Unknown command: /killer"), run("join steve *", "kill steve Zombie", "cmd steve killer"));
	}

	@Test
	void killPaysTheKiller() throws Exception {
		start(true);
		List<String> out = run("join steve KillerRewards.PigZombieKill", "kill steve PigZombie", "money steve");
		// In the exact list, a PigZombie kill with its node sends the message and the sound and
		// pays 30, and prints no log line.
		assertEquals(List.of("steve <- You just killed a PigZombie and received $30.0", "sound: ANVIL_LAND for steve", "steve has 30.0"), out);
	}

	@Test
	void gainFollowsNodeAndSwitches() throws Exception {
		start(true);
		assertTrue(run("join alex", "kill alex Zombie", "money alex").contains("alex has 0.0"));
		// A Wither kill by a player without nodes must not log SEVERE.
		assertFalse(run("kill alex Wither").stream().anyMatch(line -> line.contains("SEVERE")));

		edit("rewards.yml", "Zombie.GainEnabled", false);
		edit("main.yml", "Main.soundEnabled", false);
		start(true);
		List<String> out = run("join steve KillerRewards.ZombieKill KillerRewards.SkeletonKill", "kill steve Zombie", "kill steve Skeleton", "money steve");
		// After the restart, the Zombie kill prints and pays nothing, only the Skeleton kill pays,
		// and the sound stays off.
		assertEquals(List.of("steve <- You just killed a Skeleton and received $30.0", "steve has 30.0"), out);
	}

	@Test
	void killerLosesOnlyWhatTheBalanceCovers() throws Exception {
		start(true);
		edit("rewards.yml", "Zombie.LooseEnabled", true);
		start(true);
		List<String> out = run("join steve KillerRewards.DeadZombieTake", "money steve 100", "kill steve Zombie", "money steve");
		// In the exact list, 25 of the 100 is taken with a message; with 10 in the account,
		// nothing is taken or printed.
		assertEquals(List.of("steve has 100.0", "steve <- You just killed a Zombie and lost 25.0", "steve has 75.0"), out);
		assertEquals(List.of("steve has 10.0", "steve has 10.0"), run("money steve 10", "kill steve Zombie", "money steve"));
	}

	@Test
	void mainFileWithoutCurrencyIsRewrittenByTheNextKill() throws Exception {
		start(true);
		// main.yml is overwritten with only soundEnabled and read at the restart; the kill still
		// shows $, and afterwards the file holds killCurrency again.
		Files.writeString(dir.toPath().resolve("plugins/KillerRewards/main.yml"), "Main:\n  soundEnabled: true\n");
		start(true);
		assertTrue(run("join steve KillerRewards.ZombieKill", "kill steve Zombie").contains("steve <- You just killed a Zombie and received $30.0"));
		assertEquals("$", file("main.yml").getString("Main.killCurrency"));
	}

	@Test
	void commandsAnswerTheirNode() throws Exception {
		start(true);
		// Any player gets the about reply, while the list needs ListCommands; without nodes the
		// other sub-commands print nothing.
		List<String> out = run("join steve KillerRewards.ListCommands", "cmd steve killer", "join alex", "cmd alex killer about");
		assertTrue(out.contains("steve <- -------------[KillerRewards v1.0.0]-------------"));
		assertTrue(out.contains("steve <-  - /killer disable - Disable the plugin"));
		assertTrue(out.contains("alex <- KillerRewards v1.0.0"));
		assertEquals(List.of(), run("cmd alex killer", "cmd alex killer reset", "cmd alex killer disable"));
	}

	@Test
	void resetWritesTheDefaultsBack() throws Exception {
		start(true);
		// The values are changed on disk and read at the restart, so the reset has something to
		// put back.
		edit("rewards.yml", "Zombie.Amount", 99);
		edit("main.yml", "Main.killCurrency", "E");
		start(true);
		assertTrue(run("join steve KillerRewards.Reset", "cmd steve killer reset").contains("steve <- Reseting all configuration files"));
		assertEquals(30, file("rewards.yml").getInt("Zombie.Amount"));
		assertEquals("$", file("main.yml").getString("Main.killCurrency"));
	}

	@Test
	void disableStopsRewardsAndCommands() throws Exception {
		start(true);
		// After disable, kills pay nothing and /killer is unknown.
		List<String> out = run("join steve KillerRewards.Disable KillerRewards.ZombieKill", "cmd steve killer disable", "kill steve Zombie", "money steve", "cmd steve killer disable");
		assertEquals("steve <- Disabling KillerRewards v1.0.0", out.get(0));
		assertTrue(out.containsAll(List.of("steve has 0.0", "Unknown command: /killer")));
	}
}
