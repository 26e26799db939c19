// Part of the server stand-in for the Bukkit API: an entity that clicks in inventories.
package org.bukkit.entity;

public interface HumanEntity extends Entity {
}
