/*
 * Runs each OHK command as Bob, made op before every test, with Alice online, and checks its
 * effect on players, world, config, console and points.
 */
package de.zalravel.ohk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each command, run by Bob, an op, with Alice online beside him. */
class CommandsTest extends OhkTest {
	Player alice;
	Player bob;
	World world;

	@BeforeEach
	void players() {
		run("join Alice", "join Bob", "op Bob");
		alice = player("Alice");
		bob = player("Bob");
		world = Bukkit.getWorlds().get(0);
	}

	@Test
	void eatHealsAndFeeds() {
		bob.setHealth(4);
		bob.setFoodLevel(3);
		run("Bob /eat");
		assertEquals(20.0, bob.getHealth());
		assertEquals(20, bob.getFoodLevel());
		assertEquals("§2[OHK] §3You got healed and your hunger was refilled!", bob.messages.get(0));
	}

	@Test
	void wcClearsTheWeather() {
		world.setStorm(true);
		run("Bob /wc");
		assertFalse(world.hasStorm());
	}

	@Test
	void daySetsTheTimeToDay() {
		// 13000 is what Server.dispatch uses for night, so /day has to bring it to 1000.
		world.setTime(13000);
		run("Bob /day");
		assertEquals(1000, world.getTime());
	}

	@Test
	void gmSwitchesToCreative() {
		run("Bob /gm");
		assertEquals(GameMode.CREATIVE, bob.getGameMode());
		assertEquals("§2[OHK] §3You get in GM 1.", bob.messages.get(0));
	}

	@Test
	void teleportGoesToThePlayerAndHides() {
		alice.teleport(world.getSpawnLocation());
		run("Bob /teleport Alice");
		assertEquals(alice.getLocation(), bob.getLocation());
		// Besides moving him, the teleport hides Bob from the player he went to.
		assertFalse(alice.canSee(bob));
	}

	@Test
	void visibleShowsTheHiddenPlayerAgain() {
		run("Bob /teleport Alice", "Bob /visible");
		assertTrue(alice.canSee(bob));
	}

	@Test
	void ohkRlReloadsTheConfigAndKicksEveryone60TicksLater() throws Exception {
		// Rewrites the config file after enable, so the asserted value can only come from the
		// reload reading the file again.
		Files.writeString(new File(folder, "plugins/OHK/config.yml").toPath(), "Server: Reloaded\n");
		run("Bob /ohk rl");
		assertEquals("Reloaded", main.plugin.getConfig().getString("Server"));
		assertTrue(printed().contains("[broadcast] §2[OHK]§3Because of a Restart all Players will be kicked!"));
		// 2.95 s rounds to 59 ticks and 0.05 s to 1, so the kick must fall on exactly the 60th
		// tick: both are still online after 59 and none after 60.
		run("wait 2.95");
		assertEquals(2, Bukkit.getOnlinePlayers().size());
		run("wait 0.05");
		assertTrue(Bukkit.getOnlinePlayers().isEmpty());
		assertTrue(alice.messages.contains("Kicked: §3Please join again."));
	}

	@Test
	void pointsAddsTen() {
		run("Bob /points");
		assertEquals(10, EventManager.punkte.get("Bob"));
	}
}
