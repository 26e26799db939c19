/*
 * Places the two enchantment offers on the enchantments page, with Sharpness 1 in slot 0 and
 * Protection 1 in slot 2.
 */
package de.zalravel.ohk.shop;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class Enchantment {
	
	//Sets and Items on respective Slot in the Shop
	public static void setSharpness(Inventory ench){
		ItemStack sh1 = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta sh1m = sh1.getItemMeta();
		// ShopEvents starts the purchase on this exact display name and charges the 10 points
		// itself.
		sh1m.setDisplayName("Sharpness 1");
		sh1m.setLore(Arrays.asList("Enchant your Sword with Sharpness 1", "10 Points"));
		sh1.setItemMeta(sh1m);
		ench.setItem(0, sh1);
	}
	
	public static void setProtectAll(Inventory ench){
		ItemStack pr1 = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta pr1m = pr1.getItemMeta();
		pr1m.setDisplayName("Protection 1");
		pr1m.setLore(Arrays.asList("Enchant your whole Armor with Protection 1", "20 Points"));
		pr1.setItemMeta(pr1m);
		ench.setItem(2, pr1);
	}

}
