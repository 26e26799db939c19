package de.zalravel.ohk.shop;

import de.zalravel.ohk.EventManager;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles the emerald shop: opening it, locking its menus and selling items for points.
 */
public class ShopEvents implements Listener {

	Inventory shop = ShopGUI.shop;
	Inventory ench = ShopGUI.ench;
	Inventory armor = ShopGUI.armor;

	/**
	 * This is the same map object as EventManager.punkte, keyed by player name, so balances
	 * changed here are the ones kept there.
	 */
	HashMap<String, Integer> points = EventManager.punkte;

	@EventHandler
	public void onShop(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// getMaterial is the held item's type, so only right-clicking while holding an emerald
			// opens the shop.
			if (e.getMaterial().equals(Material.EMERALD)) {
				ShopGUI.openInv(shop, p);
			}
		}

	}

	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		if (e.getCurrentItem() == null) {

		} else {
			if (!e.getCurrentItem().hasItemMeta()) {

			} else {
				if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {

				} else {
					// These titles must match those in ShopGUI. Only in these three menus are
					// clicks on named items cancelled, which keeps the display items from being
					// taken.
					if (!p.getOpenInventory().getTitle().equals("Shop")
							&& !p.getOpenInventory().getTitle().equals("Enchantments")
							&& !p.getOpenInventory().getTitle().equals("Armor")) {
						e.setCancelled(false);
					} else {
						e.setCancelled(true);
					}
				}
			}
		}

	}

	@EventHandler
	public void onEnchClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		if (e.getCurrentItem() == null) {

		} else {
			if (!e.getCurrentItem().hasItemMeta()) {

			} else {
				if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {

				} else {
					if (p.getOpenInventory().getTitle().equals("Shop")) {
						if (e.getCurrentItem().getItemMeta().getDisplayName().equals("Enchantments")) {
							ShopGUI.openInv(ench, p);
						}
					}

					if (e.getCurrentItem().getItemMeta().getDisplayName().equals("Sharpness 1")) {
						if (p.getInventory().contains(Material.STONE_SWORD)) {
							if (points.containsKey(p.getName())) {
								// The price of 10 matches the lore in ShopGUI.setEnch; for
								// example, 25 points leave 15.
								if (points.get(p.getName()) >= 10) {
									ItemStack s = new ItemStack(Material.STONE_SWORD);
									s.addEnchantment(Enchantment.DAMAGE_ALL, 1);

									// contains(ItemStack) needs an exact match, so only a single
									// stone sword with Sharpness 1 counts as already bought.
									if (p.getInventory().contains(s)) {
										p.sendMessage("§2[OHK]§3You already bought this!");
									} else {
										// This removes every stone sword stack before the
										// enchanted one is added.
										p.getInventory().remove(Material.STONE_SWORD);
										p.getInventory().addItem(s);
										points.put(p.getName(), points.get(p.getName()) - 10);
									}

								} else {
									p.sendMessage("§2[OHK]§3You need more points to buy this!");
								}
							} else {
								// A player without an entry is registered with 0 and gets nothing;
								// the next click then reports too few points.
								points.put(p.getName(), 0);
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onArmorClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		if (e.getCurrentItem() == null) {

		} else {
			if (!e.getCurrentItem().hasItemMeta()) {

			} else {
				if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {

				} else {
					if (p.getOpenInventory().getTitle().equals("Shop")) {
						if (e.getCurrentItem().getItemMeta().getDisplayName().equals("Armor")) {
							ShopGUI.openInv(armor, p);
						}
					}

					if (e.getCurrentItem().getItemMeta().getDisplayName().equals("Chainmail Chestplate")) {
						if (!p.getInventory().contains(Material.CHAINMAIL_CHESTPLATE)) {
							if (points.containsKey(p.getName())) {
								// The price of 15 matches the lore in ShopGUI.setArmor; for
								// example, 20 points leave 5.
								if (points.get(p.getName()) >= 15) {
									ItemStack s = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
									ItemMeta sm = s.getItemMeta();
									sm.setDisplayName("§b§7Chestplate from " + p.getName());
									s.setItemMeta(sm);

									if (p.getInventory().contains(s)) {
										p.sendMessage("§2[OHK]§3You already bought this!");
									} else {
										// This replaces whatever chestplate is currently worn.
										p.getInventory().setChestplate(s);
										points.put(p.getName(), points.get(p.getName()) - 15);
									}

								} else {
									p.sendMessage("§2[OHK]§3You need more points to buy this!");
								}
							} else {
								points.put(p.getName(), 0);
							}
						} else {
							p.sendMessage("§2[OHK]§3You already bought this!");
						}
					}
				}
			}
		}
	}
}
