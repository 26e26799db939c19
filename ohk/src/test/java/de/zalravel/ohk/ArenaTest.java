/*
 * Checks the arena's main flow through scripted players: the kit, spawn and sidebar on join, the
 * cleanup on quit, one-hit arrow kills and their reward, respawn refill, the out-of-lives
 * countdown, world protection and hunger. Helpers read item names, sidebar rows and stack counts.
 */
package de.zalravel.ohk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;

/** Join, quit, one-hit kill, respawn, lives, protection and hunger. */
class ArenaTest extends OhkTest {
	/**
	 * A player's location string must equal one of these after joining or respawning.
	 */
	static final List<String> SPAWNS = List.of("world,10.0,64.0,5.0", "world,-20.0,70.0,30.0");

	static String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	static List<String> sidebar(Player player) {
		return player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getLines();
	}

	/**
	 * Counts stacks of one material, not items, and skips empty slots.
	 */
	static long count(Player player, Material type) {
		return Arrays.stream(player.getInventory().getContents()).filter(i -> i != null && i.getType() == type).count();
	}

	@Test
	void joinGivesKitSpawnAndSidebar() {
		run("join Alice");
		Player alice = player("Alice");
		// addItem fills free slots in the order sword, bow, arrows, giving slots 0 to 2, while the
		// shop item is set straight into slot 8.
		assertEquals("§b§7Sword from Alice", name(alice.getInventory().getItem(0)));
		assertEquals(Material.BOW, alice.getInventory().getItem(1).getType());
		assertEquals("§b§7Arrows from Alice", name(alice.getInventory().getItem(2)));
		assertEquals(5, alice.getInventory().getItem(7).getAmount());
		assertEquals("§b§7Shop", name(alice.getInventory().getItem(8)));
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertTrue(SPAWNS.contains(alice.getLocation().toString()));
		Objective board = alice.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		assertEquals("Arena", board.getDisplayName());
		// Rows run from the highest score down, so scores 15 to 7 give this order, with Kills and
		// Points at indexes 7 and 8.
		assertEquals(List.of("play.test", "", "§2============", "  ", "§a§lTwitter: ", "@Twitter", " ", "§aKills: 0", "§aPoints: 0"),
				board.getLines());
		assertFalse(printed().contains("joined the game"));
	}

	@Test
	void quitEmptiesInventoryAndArmorAndDropsCounters() {
		run("join Alice");
		Player alice = player("Alice");
		alice.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
		run("quit Alice");
		assertTrue(Arrays.stream(alice.getInventory().getContents()).allMatch(i -> i == null));
		assertFalse(EventManager.punkte.containsKey("Alice"));
		assertFalse(printed().contains("left the game"));
	}

	@Test
	void arrowKillsAtOnceAndRewardsTheKiller() {
		run("join Alice", "join Bob", "Bob shoot Alice");
		Player bob = player("Bob");
		// The reward arrow is named after Alice, so it cannot stack with Bob's arrows in slot 2
		// and addItem puts it in the first empty slot, 3.
		assertEquals("§b§7Arrows from Alice", name(bob.getInventory().getItem(3)));
		assertEquals(List.of("§aKills: 1", "§aPoints: 1"), sidebar(bob).subList(7, 9));
		// The slot 7 stack follows Alice's lives, dropping from 5 to 4 with this death.
		assertEquals(4, player("Alice").getInventory().getItem(7).getAmount());
		assertFalse(printed().contains("slain") || printed().contains("dropped"));
	}

	@Test
	void respawnGivesBackMissingKitAtASpawnAndTakesALife() {
		run("join Alice", "join Bob");
		Player alice = player("Alice");
		// keepInventory keeps the rest of the kit through death, so respawn gives back only the
		// missing bow, leaving exactly one.
		alice.getInventory().remove(Material.BOW);
		run("Bob shoot Alice");
		assertEquals(1, count(alice, Material.BOW));
		assertTrue(SPAWNS.contains(alice.getLocation().toString()));
		assertTrue(alice.messages.contains("§2[OHK]§3You lost a Live! You currently have §24§3 lives."));
		assertEquals(4, alice.getInventory().getItem(7).getAmount());
	}

	@Test
	void outOfLivesWaitsThirtySecondsAsHiddenSpectator() {
		run("join Alice", "join Bob");
		Player alice = player("Alice");
		Player bob = player("Bob");
		for (int i = 0; i < 5; i++) {
			run("Bob shoot Alice");
		}
		Location saved = alice.getLocation();
		assertEquals(GameMode.SPECTATOR, alice.getGameMode());
		assertFalse(bob.canSee(alice) || alice.canSee(bob));
		assertTrue(alice.messages.contains("§2[OHK]§3You lost all your lives! You will get revived in §230 §3seconds!"));
		// Moving Alice away shows that the revive returns her to the location saved when her lives
		// ran out.
		alice.teleport(new Location(saved.getWorld(), 0, 100, 0));
		// Waiting 29.95 and then 0.05 seconds brackets the 30-second mark: still a spectator just
		// before it, back in survival right after.
		run("wait 29.95");
		assertEquals(GameMode.SPECTATOR, alice.getGameMode());
		assertTrue(alice.messages.contains("§2[OHK]§3You will get revived in §210 §3seconds!"));
		for (int second = 5; second >= 1; second--) {
			assertTrue(alice.messages.contains("§2[OHK]§3You will get revived in §2" + second + "§3 seconds!"));
		}
		run("wait 0.05");
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertEquals(5, alice.getInventory().getItem(7).getAmount());
		assertEquals(saved, alice.getLocation());
		assertTrue(bob.canSee(alice) && alice.canSee(bob));
		assertEquals("§2[OHK]§3You got revived!", alice.messages.get(alice.messages.size() - 1));
	}

	@Test
	void worldIsProtectedUnlessBypassed() {
		// Bob is made an operator and his four actions go through, while each of Alice's is
		// cancelled.
		run("join Alice", "join Bob", "op Bob");
		for (String action : List.of("break", "place", "drop", "pickup")) {
			run("Alice " + action, "Bob " + action);
			assertTrue(printed().contains("Alice " + action + " was cancelled"), action);
			assertTrue(printed().contains("Bob " + action + " went through"), action);
		}
	}

	@Test
	void foodLevelNeverChanges() {
		// Every food level change is cancelled, so it stays at 20.
		run("join Alice", "Alice hunger");
		assertEquals(20, player("Alice").getFoodLevel());
	}
}
