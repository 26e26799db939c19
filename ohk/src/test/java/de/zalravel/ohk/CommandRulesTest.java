/*
 * Plays console lines to check that a player without op is refused by each OHK command and that
 * world, health, place, visibility, online state and points stay unchanged, plus /gm when already
 * creative and /teleport without an online name.
 */
package de.zalravel.ohk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** The rules the commands rest on: permissions, /gm in creative, /teleport without a name. */
class CommandRulesTest extends OhkTest {
	/**
	 * Sent before the usage line by each command that refuses a player who is not op.
	 */
	static final String NO_PERMISSION = "§2[OHK] §4You have no permission to do this!";

	@Test
	void withoutPermissionNothingHappens() {
		run("join Alice", "join Bob");
		Player alice = player("Alice");
		World world = Bukkit.getWorlds().get(0);
		world.setStorm(true);
		alice.setHealth(4);
		Location at = alice.getLocation();
		player("Bob").hidePlayer(alice);
		// wait 5 runs 100 ticks, past the 60 ticks after which an allowed /ohk rl kicks everyone,
		// so the online check below shows that no kick was scheduled.
		run("Alice /eat", "Alice /wc", "Alice /day", "Alice /gm", "Alice /teleport Bob", "Alice /visible", "Alice /points",
				"Alice /ohk rl", "wait 5");
		// Server.dispatch sends the usage whenever onCommand returns false, so every command here
		// returns false; /visible, /points and /ohk rl do so without the permission message.
		assertEquals(List.of(NO_PERMISSION, "/eat", NO_PERMISSION, "/wc", NO_PERMISSION, "/day", NO_PERMISSION, "/gm",
				NO_PERMISSION, "/teleport [playername]", "/visible", "/points", "/ohk rl"), alice.messages);
		assertEquals(4.0, alice.getHealth());
		assertTrue(world.hasStorm());
		assertEquals(0, world.getTime());
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertEquals(at, alice.getLocation());
		assertFalse(player("Bob").canSee(alice));
		assertTrue(Bukkit.getOnlinePlayers().contains(alice));
		assertEquals(0, EventManager.punkte.get("Alice"));
	}

	@Test
	void gmInCreativeSaysAlready() {
		run("join Bob", "op Bob");
		player("Bob").setGameMode(GameMode.CREATIVE);
		run("Bob /gm");
		assertEquals(List.of("§2[OHK] §3You already are in GM 1!", "/gm"), player("Bob").messages);
	}

	@Test
	void teleportWithoutAnOnlineNameGivesItsUsage() {
		run("join Bob", "op Bob", "Bob /teleport", "Bob /teleport Nobody");
		assertEquals(List.of("§c/teleport [playername]", "/teleport [playername]", "/teleport [playername]"),
				player("Bob").messages);
	}
}
