// Part of the server stand-in for the Bukkit API: anything in the world with a name.
package org.bukkit.entity;

public interface Entity {
	String getName();
}
