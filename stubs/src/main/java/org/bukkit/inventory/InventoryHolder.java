// Part of the server stand-in for the Bukkit API: what owns an inventory (OHK's menus have none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
