/*
 * Fills the shop's armor page with four named chainmail pieces: helmet in slot 0, chestplate in 1,
 * leggings in 2 and boots in 3. Each item carries its price only as lore text; ShopEvents matches
 * these display names and deducts its own hard-coded costs.
 */
package de.zalravel.ohk.shop;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class Armor {
	
	//Sets and Items on respective Slot in the Shop
	public static void setChest(Inventory armor){
		ItemStack chc = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		ItemMeta chcm = chc.getItemMeta();
		chcm.setDisplayName("Chainmail Chestplate");
		// The price in this lore line is display only; ShopEvents charges 15 for the chestplate on
		// its own, so a price change must be made in both places.
		chcm.setLore(Arrays.asList("Get a Chainmail Chestplate!", "15 Points"));
		chc.setItemMeta(chcm);
		armor.setItem(1, chc);
	}
	
	public static void setHelm(Inventory armor){
		ItemStack chh = new ItemStack(Material.CHAINMAIL_HELMET);
		ItemMeta chhm = chh.getItemMeta();
		chhm.setDisplayName("Chainmail Helmet");
		chhm.setLore(Arrays.asList("Get a Chainmail Helmet!", "10 Points"));
		chh.setItemMeta(chhm);
		armor.setItem(0, chh);
	}
	
	public static void setBoots(Inventory armor){
		ItemStack chb = new ItemStack(Material.CHAINMAIL_BOOTS);
		ItemMeta chbm = chb.getItemMeta();
		chbm.setDisplayName("Chainmail Boots");
		chbm.setLore(Arrays.asList("Get Chainmail Boots!", "10 Points"));
		chb.setItemMeta(chbm);
		armor.setItem(3, chb);
	}
	
	public static void setLeggings(Inventory armor){
		ItemStack chl = new ItemStack(Material.CHAINMAIL_LEGGINGS);
		ItemMeta chlm = chl.getItemMeta();
		chlm.setDisplayName("Chainmail Leggings");
		chlm.setLore(Arrays.asList("Get a Chainmail Leggings!", "12 Points"));
		chl.setItemMeta(chlm);
		armor.setItem(2, chl);
	}

}
