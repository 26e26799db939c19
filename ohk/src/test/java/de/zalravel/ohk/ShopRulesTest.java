/*
 * Checks the shop's refusals for Bob: too few points, an armor piece already worn, and Protection
 * sold only on a full chainmail set with no enchantments, which may be worn down.
 */
package de.zalravel.ohk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules the shop rests on: the price, a piece already held, the full chainmail set. */
class ShopRulesTest extends OhkTest {
	static final String MORE_POINTS = "§2[OHK]§3You need more points to buy this!";
	Player bob;

	@BeforeEach
	void bob() {
		run("join Bob");
		bob = player("Bob");
	}

	@Test
	void tooFewPointsBuysNothing() {
		EventManager.punkte.put("Bob", 9);
		// Clicks: open Enchantments, buy Sharpness for 10, back, open Armor, buy the helmet for
		// 10; 9 points is short for both.
		run("Bob use 8", "Bob click 0", "Bob click 0", "Bob click 8", "Bob click 2", "Bob click 0");
		assertNull(bob.getInventory().getHelmet());
		assertTrue(bob.getInventory().getItem(0).getItemMeta().getEnchants().isEmpty());
		ShopTest.wearPlainChainmail(bob.getInventory());
		EventManager.punkte.put("Bob", 19);
		// From the Armor menu: back, Enchantments, then Protection, which costs 20, one more than
		// Bob holds.
		run("Bob click 8", "Bob click 0", "Bob click 2");
		assertTrue(bob.getInventory().getHelmet().getItemMeta().getEnchants().isEmpty());
		assertEquals(List.of(MORE_POINTS, MORE_POINTS, MORE_POINTS), bob.messages);
		assertEquals(19, EventManager.punkte.get("Bob"));
	}

	@Test
	void aPieceAlreadyHeldCostsNothing() {
		EventManager.punkte.put("Bob", 20);
		bob.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
		run("Bob use 8", "Bob click 2", "Bob click 0");
		assertEquals(List.of("§2[OHK]§3You already bought this!"), bob.messages);
		assertEquals(20, EventManager.punkte.get("Bob"));
	}

	@Test
	void protectionTakesDamagedChainmailAndKeepsTheDamage() {
		EventManager.punkte.put("Bob", 20);
		ShopTest.wearPlainChainmail(bob.getInventory());
		// Alice's hit wears each worn piece by one point, leaving durability 1, yet Protection
		// still sells for 20.
		run("join Alice", "Alice hit Bob", "Bob use 8", "Bob click 0", "Bob click 2");
		assertEquals(0, EventManager.punkte.get("Bob"));
		assertEquals(1, bob.getInventory().getHelmet().getDurability());
	}

	@Test
	void protectionNeedsAFullPlainChainmailSet() {
		EventManager.punkte.put("Bob", 40);
		ShopTest.wearPlainChainmail(bob.getInventory());
		// The first Protection costs 20 and enchants the set, so the second finds no plain set and
		// is refused, leaving 20.
		run("Bob use 8", "Bob click 0", "Bob click 2", "Bob click 2");
		assertEquals(List.of("§2[OHK]§3You need to buy a full Chainmail Armor to buy this!"), bob.messages);
		assertEquals(20, EventManager.punkte.get("Bob"));
	}
}
