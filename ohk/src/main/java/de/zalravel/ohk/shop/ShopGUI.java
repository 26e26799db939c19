/*
 * Holds the three shop inventories and fills them on demand. They are created once, when the class
 * loads, and shared by all players; their titles double as identifiers that openInv and ShopEvents
 * compare against. openInv rewrites a page's items before each opening, and the two sub-pages
 * always get the Back button in slot 8.
 */
package de.zalravel.ohk.shop;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class ShopGUI {
	
	/**
	 * Each has nine slots, so indices 0 to 8 are valid, and setBack uses the last one.
	 */
	public static Inventory shop = Bukkit.createInventory(null, 9, "Shop");
	public static Inventory ench = Bukkit.createInventory(null, 9, "Enchantments");
	public static Inventory armor = Bukkit.createInventory(null, 9, "Armor");
	
	//Sets and Items on respective Slot in the Shop
	public static void setMain(Inventory shop){
		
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
	
	public static void setEnch(Inventory ench){
		
		Enchantment.setProtectAll(ench);
		Enchantment.setSharpness(ench);
		
	}
	
	public static void setArmor(Inventory armor){
		
		Armor.setHelm(armor);
		Armor.setBoots(armor);
		Armor.setLeggings(armor);
		Armor.setChest(armor);
		
	}
	
	public static void openInv(Inventory inv, Player p){
		
		// A title that is not one of the three opens nothing.
		if(inv.getTitle().equals("Shop")){
			setMain(inv);
			p.openInventory(inv);
		}
		
		if(inv.getTitle().equals("Enchantments")){
			setEnch(inv);
			//Sets Back Button
			setBack(inv);
			p.openInventory(inv);
		}
		
		if(inv.getTitle().equals("Armor")){
			setArmor(inv);
			//Sets Back Button
			setBack(inv);
			p.openInventory(inv);
		}
		
	}
	
	public static void setBack(Inventory inv){
		ItemStack back = new ItemStack(Material.REDSTONE);
		ItemMeta bm = back.getItemMeta();
		bm.setDisplayName("Back");
		back.setItemMeta(bm);
		
		inv.setItem(8, back);
	}

}
