package de.zalravel.ohk.shop;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds the three shop menus. ShopEvents tells them apart by these titles and by item display
 * names, so renaming anything here must be mirrored there.
 */
public class ShopGUI {

	public static Inventory shop = Bukkit.createInventory(null, 9, "Shop");
	public static Inventory ench = Bukkit.createInventory(null, 9, "Enchantments");
	public static Inventory armor = Bukkit.createInventory(null, 9, "Armor");
	

	/**
	 * Slot 0 leads to the enchantment menu and slot 2 to the armor menu; the other slots stay
	 * empty.
	 */
	public static void setMain(Inventory shop) {

		ItemStack encht = new ItemStack(Material.ENCHANTED_BOOK, 1);
		ItemMeta enchtm = encht.getItemMeta();
		enchtm.setDisplayName("Enchantments");
		encht.setItemMeta(enchtm);
		
		ItemStack chest = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
		ItemMeta chm = chest.getItemMeta();
		chm.setDisplayName("Armor");
		chest.setItemMeta(chm);

		shop.setItem(0, encht);
		shop.setItem(2, chest);
	}

	public static void setEnch(Inventory ench) {
		ItemStack sh1 = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta sh1m = sh1.getItemMeta();
		sh1m.setDisplayName("Sharpness 1");
		sh1m.setLore(Arrays.asList("Enchant your Sword with Sharpness 1", "10 Points"));
		sh1.setItemMeta(sh1m);

		ench.setItem(0, sh1);
	}
	
	public static void setArmor(Inventory armor) {
		ItemStack chc = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		ItemMeta chcm = chc.getItemMeta();
		chcm.setDisplayName("Chainmail Chestplate");
		chcm.setLore(Arrays.asList("Get a Chainmail Chestplate!", "15 Points"));
		chc.setItemMeta(chcm);
		
		armor.setItem(0, chc);
	}

	/**
	 * Picks the menu by its title and refills its items on every open; an inventory with any other
	 * title is never opened.
	 */
	public static void openInv(Inventory shop, Player p) {
		if (shop.getTitle().equals("Shop")) {
			setMain(shop);
			p.openInventory(shop);
		}
		if (shop.getTitle().equals("Enchantments")) {
			setEnch(shop);
			p.openInventory(shop);
		}
		if (shop.getTitle().equals("Armor")) {
			setArmor(shop);
			p.openInventory(shop);
		}
	}
}
