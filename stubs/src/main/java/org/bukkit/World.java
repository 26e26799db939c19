// Part of the server stand-in for the Bukkit API: the one world, with its spawn, gamerules, time and weather.
package org.bukkit;

import java.util.Map;
import java.util.TreeMap;

public class World {
	private final String name;
	private final Map<String, String> gameRules = new TreeMap<>(Map.of("keepInventory", "false"));
	private long time;
	private boolean storm;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The spawn is always 0, 64, 0, unlike Bukkit, which returns the world's own spawn point.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

	public String getGameRuleValue(String rule) {
		return gameRules.get(rule);
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	@Override
	public String toString() {
		return name + ": time " + time + ", storm " + storm + ", gamerules " + gameRules;
	}
}
