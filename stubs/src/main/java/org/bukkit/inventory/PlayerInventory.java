// Part of the server stand-in for the Bukkit API: a player's 36 slots (0-8 the hotbar) and, as slots 36-39,
// boots, leggings, chestplate and helmet; contains, remove and clear cover those too, as in 1.12.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(40, "container.inventory", 36);
	}

	public ItemStack getBoots() {
		return getItem(36);
	}

	public ItemStack getLeggings() {
		return getItem(37);
	}

	public ItemStack getChestplate() {
		return getItem(38);
	}

	public ItemStack getHelmet() {
		return getItem(39);
	}

	public void setBoots(ItemStack item) {
		setItem(36, item);
	}

	public void setLeggings(ItemStack item) {
		setItem(37, item);
	}

	public void setChestplate(ItemStack item) {
		setItem(38, item);
	}

	public void setHelmet(ItemStack item) {
		setItem(39, item);
	}

	public ItemStack[] getArmorContents() {
		return Arrays.copyOfRange(getContents(), 36, 40);
	}
}
