/*
 * Plays Bob through the emerald shop: hotbar slot 8 opens it, slot 0 leads to Enchantments and
 * slot 2 to Armor, and slot 8 in either goes back. Tests check the menu, which clicks are
 * cancelled, and what each purchase gives and costs.
 */
package de.zalravel.ohk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The emerald shop, played by Bob. */
class ShopTest extends OhkTest {
	Player bob;

	@BeforeEach
	void bob() {
		run("join Bob");
		bob = player("Bob");
	}

	void points(int points) {
		EventManager.punkte.put("Bob", points);
	}

	/**
	 * Puts a fresh chainmail piece in each armor slot, with no enchantments; ShopRulesTest uses it
	 * too.
	 */
	static void wearPlainChainmail(PlayerInventory inventory) {
		inventory.setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
		inventory.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
		inventory.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		inventory.setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
	}

	@Test
	void rightClickingTheEmeraldOpensTheShop() {
		run("Bob use 8");
		Inventory shop = bob.getOpenInventory().getTopInventory();
		assertEquals("Shop", shop.getTitle());
		assertEquals("Enchantments", shop.getItem(0).getItemMeta().getDisplayName());
		assertEquals("Armor", shop.getItem(2).getItemMeta().getDisplayName());
	}

	@Test
	void menuItemsAreLockedButOwnNamedItemsCanBeTaken() {
		// Each of these five clicks lands in a shop menu and must be cancelled.
		run("Bob use 8", "Bob click 0", "Bob click 0", "Bob click 8", "Bob click 2", "Bob click 0");
		// Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts the
		// phrase: two occurrences give three pieces, and so 2.
		assertEquals(5, printed().split("was cancelled", -1).length - 1);
		assertNotNull(bob.getOpenInventory().getTopInventory().getItem(0));
		// After the shop is closed the click is not cancelled, so Server.click takes the item out
		// of slot 2 of Bob's inventory.
		run("Bob close", "Bob click 2");
		assertNull(bob.getInventory().getItem(2));
	}

	@Test
	void sharpnessSwapsTheSwordForTenPoints() {
		points(10);
		run("Bob use 8", "Bob click 0", "Bob click 0");
		ItemStack sword = bob.getInventory().getItem(0);
		assertEquals("Sword from Bob", sword.getItemMeta().getDisplayName());
		assertEquals(Map.of(Enchantment.DAMAGE_ALL, 1), sword.getItemMeta().getEnchants());
		// Only one stone sword remains: the enchanted one replaced the old one and none was added.
		assertEquals(1, ArenaTest.count(bob, Material.STONE_SWORD));
		assertEquals(0, EventManager.punkte.get("Bob"));
	}

	@Test
	void protectionEnchantsAFullChainmailSetForTwentyPoints() {
		wearPlainChainmail(bob.getInventory());
		points(25);
		run("Bob use 8", "Bob click 0", "Bob click 2");
		for (ItemStack piece : bob.getInventory().getArmorContents()) {
			assertEquals(Map.of(Enchantment.PROTECTION_ENVIRONMENTAL, 1), piece.getItemMeta().getEnchants());
		}
		// Protection costs 20 for the whole set: 25 - 20 leaves 5.
		assertEquals(5, EventManager.punkte.get("Bob"));
	}

	@Test
	void eachArmorPieceIsWornAndCharged() {
		// Prices traced from 50: helmet 10 to 40, chestplate 15 to 25, leggings 12 to 13, boots 10
		// to 3, 47 in all.
		points(50);
		run("Bob use 8", "Bob click 2", "Bob click 0");
		assertEquals(Material.CHAINMAIL_HELMET, bob.getInventory().getHelmet().getType());
		assertEquals(40, EventManager.punkte.get("Bob"));
		run("Bob click 1");
		assertEquals(Material.CHAINMAIL_CHESTPLATE, bob.getInventory().getChestplate().getType());
		assertEquals(25, EventManager.punkte.get("Bob"));
		run("Bob click 2");
		assertEquals(Material.CHAINMAIL_LEGGINGS, bob.getInventory().getLeggings().getType());
		assertEquals(13, EventManager.punkte.get("Bob"));
		run("Bob click 3");
		assertEquals(Material.CHAINMAIL_BOOTS, bob.getInventory().getBoots().getType());
		assertEquals(3, EventManager.punkte.get("Bob"));
	}

	@Test
	void backReturnsToTheShop() {
		run("Bob use 8", "Bob click 0", "Bob click 8");
		assertEquals("Shop", bob.getOpenInventory().getTitle());
		run("Bob click 2", "Bob click 8");
		assertEquals("Shop", bob.getOpenInventory().getTitle());
	}
}
