/*
 * Boots a server that loads the XPBank build in target/classes on a fresh temporary folder before
 * each test. steve holds all three XPBank nodes and makes a bank sign at 0 64 0 beside a note
 * block. run feeds lines and returns everything printed, unfiltered, and bank reads a player's
 * stored points from users/<uuid>.yml. Left clicks deposit, right clicks withdraw, and the tests
 * check the messages, the levels and the stored totals.
 */
package com.selnorel.nathat890.xpbank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** XPBank as the stand-in server loads it from target/classes, with a bank sign at 0 64 0 on a note block. */
class XPBankTest {

	@TempDir
	File dir;
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(dir, false, new File("target/classes"));
		// The note block goes in before the sign is made; with stone in its place, as in the last
		// test, the sign makes no bank.
		run("block 0 64 -1 NOTE_BLOCK", "join steve XPBank.CreateSign XPBank.Use XPBank.Join", "sign steve 0 64 0 north [xpbank]");
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	List<String> run(String... lines) {
		server.output().clear();
		for (String line : lines) {
			server.line(line);
		}
		return new ArrayList<String>(server.output());
	}

	int bank(String player) {
		// Builds the name-based UUID from "OfflinePlayer:" plus the name; a missing file loads as
		// empty, so getInt returns 0 for a player who never banked.
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8));
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/XPBank/users/" + uuid + ".yml")).getInt("exp");
	}

	@Test
	void startThanksWithTheVersion() throws Exception {
		// Restarting on the same folder must print only the thanks line.
		server.stop();
		server = new StandInServer(dir, false, new File("target/classes"));
		assertEquals(List.of("[XPBank] Thanks for using XPBank v1.0 by ExampleAuthor!"), server.output());
	}

	@Test
	void signIsMadeOnlyWithTheNode() {
		// With CreateSign, the mixed-case text is rewritten to [XPBank]; alex, who lacks that
		// node, keeps the text as typed.
		assertEquals(List.of("sign: [XPBank]"), run("sign steve 0 64 0 north [xPbAnK]"));
		assertEquals(List.of("sign: [xpbank]"), run("join alex", "sign alex 0 64 0 north [xpbank]"));
	}

	@Test
	void depositBanksAllExperienceAndAddsUp() {
		// A left click banks all 1600 points and leaves steve at level 0; a second deposit of 30
		// reports the 1600 already held.
		List<String> out = run("xp steve 1600", "click steve left 0 64 0", "xp steve");
		assertTrue(out.contains("steve <- [XPBank] You added 1600 to the 0 EXP in your bank!"));
		assertTrue(out.contains("steve is level 0 and 0.0 of the next, 0 points in all"));
		assertEquals(1600, bank("steve"));

		assertTrue(run("xp steve 30", "click steve left 0 64 0").contains("steve <- [XPBank] You added 30 to the 1600 EXP in your bank!"));
		assertEquals(1630, bank("steve"));
	}

	@Test
	void withdrawalGivesTheBankBackAcrossLevels() {
		run("xp steve 1600", "click steve left 0 64 0");
		List<String> out = run("click steve right 0 64 0", "xp steve");
		assertTrue(out.contains("steve <- [XPBank] You took out the 1600 EXP from your bank!"));
		// For 1600 points, levels 0 to 15 cost 2L+7, 352 in all, and levels 16 to 30 cost 5L-38,
		// 1155 in all. That leaves 93 of the 121 points level 31 needs, and 93/121 is 0.76859504.
		assertTrue(out.contains("steve is level 31 and 0.76859504 of the next, 1600 points in all"));
		assertEquals(0, bank("steve"));

		// Depositing again gets back exactly 1600, so no point is lost converting to levels and
		// back.
		assertTrue(run("click steve left 0 64 0").contains("steve <- [XPBank] You added 1600 to the 0 EXP in your bank!"));
		assertEquals(1600, bank("steve"));
	}

	@Test
	void joinTellsTheBalance() {
		run("xp steve 50", "click steve left 0 64 0");
		// Joining with XPBank.Join reports the stored points, 0 for alex who has no file; joining
		// without the node prints nothing.
		assertEquals(List.of("steve <- [XPBank] You have 50 experience points!"), run("join steve XPBank.Join"));
		assertEquals(List.of("alex <- [XPBank] You have 0 experience points!"), run("join alex XPBank.Join"));
		assertEquals(List.of(), run("join steve"));
	}

	@Test
	void clicksThatAreNotOnABankSignDoNothing() {
		// The stone-backed sign, a sign written by alex who lacks CreateSign, and a click by bob
		// who lacks Use must all be ignored.
		List<String> out = run("block 5 64 -1 STONE", "sign steve 5 64 0 north [xpbank]",
				"join alex XPBank.Use", "block 9 64 -1 NOTE_BLOCK", "sign alex 9 64 0 north [XPBank]",
				"xp steve 100", "xp alex 100", "click steve left 5 64 0", "click alex left 9 64 0",
				"join bob", "xp bob 100", "click bob left 0 64 0");
		assertTrue(out.stream().noneMatch(line -> line.contains("<-")));
		// None of the three gets a message or any stored points.
		assertEquals(0, bank("steve") + bank("alex") + bank("bob"));
	}
}
