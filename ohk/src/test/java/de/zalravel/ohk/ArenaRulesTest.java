/*
 * Drives the arena through scripted commands and checks its edge rules: self-kills, melee hits,
 * reloaded spawns listed twice, rejoining during the revive countdown, lives at zero and kit
 * refill after death. Each test reads the shared points map, inventories, sidebar rows or messages
 * afterwards.
 */
package de.zalravel.ohk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import de.zalravel.ohk.lives.Lives;

/** The rules the arena rests on. */
class ArenaRulesTest extends OhkTest {

	@Test
	void selfKillEarnsNothing() {
		// Killer and victim match, so the kill, point and arrow reward are skipped: Bob keeps his
		// one kit arrow stack and sidebar row 7 still reads Kills: 0.
		run("join Bob", "Bob shoot Bob");
		assertEquals(0, EventManager.punkte.get("Bob"));
		assertEquals(1, ArenaTest.count(player("Bob"), Material.ARROW));
		assertEquals("§aKills: 0", ArenaTest.sidebar(player("Bob")).get(7));
	}

	@Test
	void meleeHitDoesNotKill() {
		// Only projectile damage sets health to 0, so a melee hit leaves Alice at 15.0 and her
		// slot 7 stack at 5.
		run("join Alice", "join Bob", "Bob hit Alice");
		assertEquals(15.0, player("Alice").getHealth());
		assertEquals(5, player("Alice").getInventory().getItem(7).getAmount());
		assertEquals(0, EventManager.punkte.get("Bob"));
	}

	@Test
	void joinAfterAReloadUsesOnlyTheNewSpawnsEvenListedTwice() throws Exception {
		run("join Alice", "op Alice");
		// Each join re-reads Spawns and skips equal locations, so the duplicate collapses to one
		// spawn that every later join lands on.
		Files.writeString(new File(folder, "plugins/OHK/config.yml").toPath(), "Spawns:\n- world,7,64,7\n- world,7,64,7\n");
		// The reload kicks everyone after 60 ticks, about 3 seconds, so waiting 3 lets the kick
		// happen first.
		run("Alice /ohk rl", "wait 3");
		for (String name : new String[] { "Bob", "Carol", "Dave", "Erin" }) {
			run("join " + name);
			assertEquals("world,7.0,64.0,7.0", player(name).getLocation().toString(), name);
		}
	}

	@Test
	void rejoinDuringTheCountdownIsRevivedOnce() {
		run("join Alice", "join Bob", "Bob shoot Alice", "Bob shoot Alice", "Bob shoot Alice", "Bob shoot Alice",
				"Bob shoot Alice", "quit Alice", "join Alice", "wait 75");
		assertEquals(1, player("Alice").messages.stream().filter(m -> m.endsWith("You got revived!")).count());
	}

	@Test
	void livesStopAtZero() {
		run("join Alice", "join Bob");
		Player alice = player("Alice");
		for (int i = 0; i < 5; i++) {
			run("Bob shoot Alice");
		}
		int messages = alice.messages.size();
		Lives.removeLive(alice);
		assertEquals(0, Lives.lives.get("Alice"));
		assertEquals(messages, alice.messages.size());
		assertNull(alice.getInventory().getItem(7));
	}

	@Test
	void keptKitIsNotGivenTwiceOnRespawn() {
		run("join Alice", "join Bob", "Bob shoot Alice");
		Player alice = player("Alice");
		for (Material kit : new Material[] { Material.STONE_SWORD, Material.BOW, Material.ARROW, Material.EMERALD }) {
			assertEquals(1, ArenaTest.count(alice, kit), kit.name());
		}
	}
}
