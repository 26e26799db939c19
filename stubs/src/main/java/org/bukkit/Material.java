// Part of the server stand-in for the Bukkit API: the item types OHK hands out and sells.
package org.bukkit;

public enum Material {
	AIR, ARROW, BOW, CHAINMAIL_BOOTS, CHAINMAIL_CHESTPLATE, CHAINMAIL_HELMET, CHAINMAIL_LEGGINGS, EMERALD,
	ENCHANTED_BOOK, REDSTONE, STONE_SWORD
}
