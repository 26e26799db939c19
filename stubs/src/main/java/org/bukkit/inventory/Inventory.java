// Part of the server stand-in for the Bukkit API: a titled row of item slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;
	/** addItem fills only slots below this; a player's armor slots lie above it. */
	private final int storage;

	public Inventory(int size, String title) {
		this(size, title, size);
	}

	protected Inventory(int size, String title, int storage) {
		this.slots = new ItemStack[size];
		this.title = title;
		this.storage = storage;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	/** AIR, an empty stack or null leaves the slot empty; anything else is stored as a copy. */
	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
	}

	/** Tops up similar stacks below 64, then fills empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int s = 0; s < storage && amount > 0; s++) {
				if (slots[s] != null && slots[s].isSimilar(items[i]) && slots[s].getAmount() < 64) {
					int moved = Math.min(amount, 64 - slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int s = 0; s < storage && amount > 0; s++) {
				if (slots[s] == null) {
					slots[s] = items[i].clone();
					slots[s].setAmount(Math.min(amount, 64));
					amount -= slots[s].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	public boolean contains(Material type) {
		for (ItemStack item : slots) {
			if (item != null && item.getType() == type) {
				return true;
			}
		}
		return false;
	}

	/** True when a slot holds an equal stack: same type, amount and meta. */
	public boolean contains(ItemStack stack) {
		for (ItemStack item : slots) {
			if (item != null && item.equals(stack)) {
				return true;
			}
		}
		return false;
	}

	public void remove(Material type) {
		for (int s = 0; s < slots.length; s++) {
			if (slots[s] != null && slots[s].getType() == type) {
				slots[s] = null;
			}
		}
	}

	public void clear() {
		Arrays.fill(slots, null);
	}
}
