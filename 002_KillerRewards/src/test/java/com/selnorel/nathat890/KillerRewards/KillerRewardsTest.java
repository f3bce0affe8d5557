/*
 * Checks what kills pay, take and print, what the /killer sub-commands answer, and what
 * rewards.yml and main.yml hold, by feeding lines to a server that loads the KillerRewards build
 * in target/classes. start, run, file and edit come from ServerTestBase. Each start reboots on the
 * same temporary folder, so values changed with edit are read at the next start.
 */
package com.selnorel.nathat890.KillerRewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** KillerRewards v1.0.1 as the stand-in server loads it from target/classes. */
class KillerRewardsTest extends ServerTestBase {

	@Test
	void firstStartWritesBothFiles() throws Exception {
		start(true);
		// The first start writes a ZOMBIE section with a single Amount of 30, and $ as the
		// currency.
		assertEquals(30, file("rewards.yml").getInt("ZOMBIE.Amount"));
		assertEquals("$", file("main.yml").getString("Main.killCurrency"));
	}

	@Test
	void withoutEconomyThePluginEndsDisabledAndPaysNothing() throws Exception {
		// With no economy the plugin logs SEVERE and disables itself, so even the * node gets no
		// payout and /killer is unknown.
		start(false);
		assertTrue(server.output().contains("[KillerRewards] SEVERE: Vault economy could not setup! Plugin will now be disabled!"));
		assertEquals(List.of("Unknown command: /killer"), run("join steve *", "kill steve Zombie", "cmd steve killer"));
	}

	@Test
	void killPaysTheKiller() throws Exception {
		start(true);
		// ZombieKill earns the default 30, which shows in the message, the log line with steve's
		// UUID, the sound and the balance.
		List<String> out = run("join steve KillerRewards.ZombieKill", "kill steve Zombie", "money steve");
		assertTrue(out.contains("steve <- You just killed a ZOMBIE and received $30.0"));
		assertTrue(out.stream().anyMatch(line -> line.matches("\\[KillerRewards\\] Player: steve \\[With UUID: .*\\] just killed a: ZOMBIE and received: 30.0")));
		assertTrue(out.contains("sound: ANVIL_LAND for steve"));
		assertTrue(out.contains("steve has 30.0"));
	}

	@Test
	void gainFollowsNodeAndSwitches() throws Exception {
		start(true);
		// Without a node alex earns nothing.
		assertTrue(run("join alex", "kill alex Zombie", "money alex").contains("alex has 0.0"));

		edit("rewards.yml", "ZOMBIE.GainEnabled", false);
		edit("main.yml", "Main.killCurrencyRight", true);
		edit("main.yml", "Main.loggerMessage", false);
		edit("main.yml", "Main.soundEnabled", false);
		start(true);
		List<String> out = run("join steve KillerRewards.ZombieKill KillerRewards.SkeletonKill", "kill steve Zombie", "kill steve Skeleton", "money steve");
		// In the exact list, each kill prints a DEBUG line with the currency on the right, even
		// the Zombie kill whose gain is off. The logger line and the sound are gone, and only the
		// Skeleton kill pays.
		assertEquals(List.of("[KillerRewards] DEBUG: 30.0$", "[KillerRewards] DEBUG: 30.0$", "steve <- You just killed a SKELETON and received 30.0$", "steve has 30.0"), out);
	}

	@Test
	void killerLosesOnlyWhatTheBalanceCovers() throws Exception {
		start(true);
		edit("rewards.yml", "ZOMBIE.LooseEnabled", true);
		start(true);
		// With LooseEnabled and DeadZombieTake, a kill takes 25 from 100, leaving 75.
		List<String> out = run("join steve KillerRewards.DeadZombieTake", "money steve 100", "kill steve Zombie", "money steve");
		assertTrue(out.contains("steve <- You just killed a ZOMBIE and lost 25.0"));
		assertTrue(out.contains("steve has 75.0"));
		// A balance of 10, below the 25, is left as it is.
		assertTrue(run("money steve 10", "kill steve Zombie", "money steve").contains("steve has 10.0"));
	}

	@Test
	void playerKillChargesTheDeadAndBroadcasts() throws Exception {
		start(true);
		// alex holds no node yet still loses 30 to steve, who holds only PlayerKill; the broadcast
		// goes out without a separate broadcast node.
		List<String> out = run("join alex", "money alex 100", "join steve KillerRewards.PlayerKill", "hold steve BOW",
				"kill steve alex", "money alex", "money steve");
		assertTrue(out.contains("alex <- You just got killed by steve using a BOW and lost $30.0"));
		assertTrue(out.contains("broadcast: steve just killed alex and received $30.0 using a BOW"));
		assertTrue(out.contains("alex has 70.0"));
		assertTrue(out.contains("steve has 30.0"));
	}

	@Test
	void oldRewardsFileIsRegeneratedByTheNextKill() throws Exception {
		// Before the first start, a rewards.yml is in place with a mixed-case Zombie section; the
		// kill still pays 30, and afterwards the file holds ZOMBIE.Amount.
		Files.createDirectories(dir.toPath().resolve("plugins/KillerRewards"));
		Files.writeString(dir.toPath().resolve("plugins/KillerRewards/rewards.yml"),
				"Zombie:\n  KillMessage: You just killed a %entity% and received %amount%\n  GainEnabled: true\n  Amount: 30\n");
		start(true);
		List<String> out = run("join steve KillerRewards.ZombieKill", "kill steve Zombie", "money steve");
		assertTrue(out.contains("steve <- You just killed a ZOMBIE and received $30.0"));
		assertTrue(out.contains("steve has 30.0"));
		assertEquals(30, file("rewards.yml").getInt("ZOMBIE.Amount"));
		// A Wither kill must not log SEVERE.
		assertFalse(run("kill steve Wither").stream().anyMatch(line -> line.contains("SEVERE")));
	}

	@Test
	void commandsAnswerTheirNode() throws Exception {
		start(true);
		// Any player gets the about reply, while the command list needs ListCommands.
		List<String> out = run("join steve KillerRewards.ListCommands", "cmd steve killer", "join alex", "cmd alex killer about");
		assertTrue(out.contains("steve <- -------------[KillerRewards v1.0.1]-------------"));
		assertTrue(out.contains("steve <-  - /killer reset - Reset configuration to defaults"));
		assertTrue(out.contains("alex <- KillerRewards v1.0.1"));
		// Without nodes, the other sub-commands print nothing at all.
		assertEquals(List.of(), run("cmd alex killer", "cmd alex killer reset", "cmd alex killer disable"));
	}

	@Test
	void resetWritesTheDefaultsBack() throws Exception {
		start(true);
		// The values are changed on disk and read at the restart, so the reset has something to
		// write back.
		edit("rewards.yml", "ZOMBIE.Amount", 99);
		edit("main.yml", "Main.killCurrency", "E");
		start(true);
		assertTrue(run("join steve KillerRewards.Reset", "cmd steve killer reset").contains("steve <- Reseting all configuration files"));
		assertEquals(30, file("rewards.yml").getInt("ZOMBIE.Amount"));
		assertEquals("$", file("main.yml").getString("Main.killCurrency"));
	}

	@Test
	void disableStopsRewardsAndCommands() throws Exception {
		start(true);
		// After disable, kills pay nothing and /killer is unknown; out.get(0) is the reply to the
		// first disable.
		List<String> out = run("join steve KillerRewards.Disable KillerRewards.ZombieKill", "cmd steve killer disable", "kill steve Zombie", "money steve", "cmd steve killer disable");
		assertEquals("steve <- Disabling KillerRewards v1.0.1", out.get(0));
		assertTrue(out.containsAll(List.of("steve has 0.0", "Unknown command: /killer")));
	}
}
