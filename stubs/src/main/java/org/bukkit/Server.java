// Part of the server stand-in for the Bukkit API: the host. It loads the plugin named by plugin.yml and plays
// what players do (join, quit, commands, damage, clicks) through the plugin's listeners, as a 1.12 server does.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File root;
	private final PrintStream out;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	/** Every player who ever joined, by name: a server keeps player data across a quit. */
	private final Map<String, Player> known = new LinkedHashMap<>();
	private final List<Player> online = new ArrayList<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, Command> commands = new LinkedHashMap<>();
	private JavaPlugin plugin;
	private final Map<Player, Integer> heldSlot = new HashMap<>();

	/** A server whose plugins folder lies in root and whose console lines go to out. */
	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.println(line);
	}

	/** Reads plugin.yml from the classpath, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		declared.forEach((command, keys) -> commands.put(command, new Command(command, (String) keys.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(root, "plugins/" + name));
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		if (plugin != null) {
			plugin.onDisable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public List<World> getWorlds() {
		return List.of(world);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	/** The online player of that name, else the first whose name starts with it, ignoring case. */
	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		for (Player player : online) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return online.size();
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public void op(String name) {
		ops.add(name);
		print("Made " + name + " a server operator");
	}

	/**
	 * Runs a command line without its slash: the plugin's commands first, sending the usage when onCommand
	 * returns false, then the server's own weather and time commands, which need op.
	 */
	public boolean dispatch(Player player, String line) {
		String[] words = line.trim().split("\\s+");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		Command command = commands.get(label);
		if (command != null) {
			try {
				if (!plugin.onCommand(player, command, label, args)) {
					player.sendMessage(command.getUsage().replace("<command>", label));
				}
			} catch (RuntimeException e) {
				print("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName() + ": " + e);
				player.sendMessage("An internal error occurred while attempting to perform this command");
			}
			return true;
		}
		if (!label.equals("weather") && !label.equals("time")) {
			player.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!isOp(player.getName())) {
			player.sendMessage("§cI'm sorry, but you do not have permission to perform this command.");
		} else if (label.equals("weather") && args.length >= 1) {
			world.setStorm(!args[0].equals("clear"));
			player.sendMessage(args[0].equals("clear") ? "Changing to clear weather" : "Changing to rainy weather");
		} else if (label.equals("time") && args.length == 2 && args[0].equals("set")) {
			world.setTime(args[1].equals("day") ? 1000 : args[1].equals("night") ? 13000 : Long.parseLong(args[1]));
			player.sendMessage("Set the time to " + world.getTime());
		} else {
			player.sendMessage(label.equals("weather") ? "Usage: /weather <clear|rain|thunder> [duration in seconds]"
					: "Usage: /time <set|add> <value>");
		}
		return true;
	}

	/** A player joins at the world spawn, or as the one of that name who left. */
	public Player join(String name) {
		Player player = known.computeIfAbsent(name, n -> new Player(n, world.getSpawnLocation()));
		if (online.contains(player)) {
			throw new IllegalStateException(name + " is online already");
		}
		online.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
		return player;
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		pluginManager.callEvent(event);
		player.closeInventory();
		online.remove(player);
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
	}

	/** Runs the ticks of that many seconds, 20 a second. */
	public void waitSeconds(double seconds) {
		for (long tick = Math.round(seconds * 20); tick > 0; tick--) {
			scheduler.tick();
		}
	}

	/**
	 * An attacker hurts a victim: through an EntityDamageEvent that knows the attacker, wearing each worn
	 * armor piece by one point, then, at 0 health,
	 * death (drops unless keepInventory, the death message) and at once the respawn at the world spawn.
	 */
	public void damage(Player attacker, Player victim, DamageCause cause, double amount) {
		if (victim.getGameMode() == GameMode.CREATIVE || victim.getGameMode() == GameMode.SPECTATOR) {
			print(victim.getName() + " cannot be hurt in " + victim.getGameMode());
			return;
		}
		EntityDamageByEntityEvent hurt = new EntityDamageByEntityEvent(attacker, victim, cause, amount);
		pluginManager.callEvent(hurt);
		if (hurt.isCancelled()) {
			return;
		}
		for (ItemStack piece : victim.getInventory().getArmorContents()) {
			if (piece != null) {
				piece.setDurability((short) (piece.getDurability() + 1));
			}
		}
		victim.setKiller((Player) hurt.getDamager());
		victim.setHealth(Math.max(0, victim.getHealth() - hurt.getDamage()));
		print(victim.getName() + " has " + victim.getHealth() + " health");
		if (victim.getHealth() > 0) {
			return;
		}
		boolean keepInventory = "true".equals(world.getGameRuleValue("keepInventory"));
		List<ItemStack> drops = new ArrayList<>();
		if (!keepInventory) {
			for (ItemStack item : victim.getInventory().getContents()) {
				if (item != null) {
					drops.add(item);
				}
			}
			victim.getInventory().clear();
		}
		PlayerDeathEvent death = new PlayerDeathEvent(victim, drops,
				victim.getName() + " was slain by " + attacker.getName());
		pluginManager.callEvent(death);
		if (death.getDeathMessage() != null) {
			broadcastMessage(death.getDeathMessage());
		}
		if (!death.getDrops().isEmpty()) {
			print("dropped on the ground: " + death.getDrops());
		}
		victim.setKiller(null);
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(victim, world.getSpawnLocation());
		pluginManager.callEvent(respawn);
		victim.teleport(respawn.getRespawnLocation());
		victim.setHealth(20);
		victim.setFoodLevel(20);
	}

	/** Selects a hotbar slot and right-clicks the air with what it holds. */
	public void use(Player player, int slot) {
		heldSlot.put(player, slot);
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(slot)));
	}

	/** Clicks a slot of the open view; unless a handler cancels it, the player takes the item out. */
	public void click(Player player, int slot) {
		Inventory inventory = player.getOpenInventory().getTopInventory();
		ItemStack item = inventory.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(player, item);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			print(player.getName() + " click on " + item + " was cancelled");
		} else if (item != null) {
			inventory.setItem(slot, null);
			print(player.getName() + " took " + item);
		}
	}

	/** break, place, drop (the held item), pickup or hunger (one food level less), unless cancelled. */
	public void act(Player player, String action) {
		Event event;
		switch (action) {
		case "break":
			event = new BlockBreakEvent(player);
			break;
		case "place":
			event = new BlockPlaceEvent(player);
			break;
		case "drop":
			event = new PlayerDropItemEvent(player);
			break;
		case "pickup":
			event = new PlayerPickupItemEvent(player);
			break;
		case "hunger":
			event = new FoodLevelChangeEvent(player, player.getFoodLevel() - 1);
			break;
		default:
			throw new IllegalArgumentException("unknown action " + action);
		}
		pluginManager.callEvent(event);
		if (!event.isCancelled() && action.equals("hunger")) {
			player.setFoodLevel(((FoodLevelChangeEvent) event).getFoodLevel());
		} else if (!event.isCancelled() && action.equals("drop")) {
			player.getInventory().setItem(heldSlot.getOrDefault(player, 0), null);
		}
		print(player.getName() + " " + action + (event.isCancelled() ? " was cancelled" : " went through"));
	}

	public void show(Player player) {
		List<String> hiddenFrom = new ArrayList<>();
		for (Player other : online) {
			if (!other.canSee(player)) {
				hiddenFrom.add(other.getName());
			}
		}
		print(player.getName() + ": health " + player.getHealth() + ", food " + player.getFoodLevel() + ", "
				+ player.getGameMode() + ", at " + player.getLocation() + ", hidden from " + hiddenFrom);
		ItemStack[] contents = player.getInventory().getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] != null) {
				print("  " + (slot < 36 ? "slot " + slot : new String[] { "boots", "leggings", "chestplate", "helmet" }[slot - 36])
						+ ": " + contents[slot]);
			}
		}
		print("  open: " + player.getOpenInventory().getTitle());
		Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			print("  sidebar " + sidebar.getDisplayName() + ": " + sidebar.getLines());
		}
	}
}
