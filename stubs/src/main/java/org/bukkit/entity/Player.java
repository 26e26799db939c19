// Part of the server stand-in for the Bukkit API: an online or remembered player and what the server
// keeps of them; messages go to the console as "[name] text".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements HumanEntity, CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	/** Everything this player was sent, oldest first. */
	public final List<String> messages = new ArrayList<>();
	private final Set<String> hidden = new HashSet<>();
	private Location location;
	private double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory open;
	private Scoreboard scoreboard;
	private Player killer;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/** An op holds every permission, anyone else none. */
	@Override
	public boolean hasPermission(String permission) {
		// Bukkit instead grants each permission by its default, so non-ops hold those that default
		// to true.
		return Bukkit.getServer().isOp(name);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatch(this, command);
	}

	public void kickPlayer(String reason) {
		sendMessage("Kicked: " + reason);
		Bukkit.getServer().quit(this);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// The limit is fixed at 20, where Bukkit checks against the player's maximum health, which
		// can differ.
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20, not " + health);
		}
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public void hidePlayer(Player other) {
		if (other != this) {
			hidden.add(other.getName());
		}
	}

	public void showPlayer(Player other) {
		hidden.remove(other.getName());
	}

	public boolean canSee(Player other) {
		return !hidden.contains(other.getName());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		return getOpenInventory();
	}

	public InventoryView getOpenInventory() {
		// With nothing open, the view's top is the player's own inventory, where Bukkit shows the
		// player's crafting grid.
		return new InventoryView(open == null ? inventory : open);
	}

	public void closeInventory() {
		open = null;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/** The player who last hurt this one, or null. */
	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
