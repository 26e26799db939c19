/*
 * Plugin entry point. onEnable registers the arena, shop and lives listeners, turns on
 * keepInventory in the first loaded world, writes the config defaults, and then publishes itself
 * in the static plugin field that EventManager reads config through. onCommand handles several
 * commands, each gated by its own permission, and onDisable clears the static reference.
 */
package de.zalravel.ohk;

import de.zalravel.ohk.lives.LiveEvents;
import de.zalravel.ohk.shop.ShopEvents;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	private EventManager em;
	private ShopEvents se;
	private LiveEvents le;
	String noperm = "§2[OHK] §4You have no permission to do this!";
	/**
	 * Set at the end of onEnable and nulled in onDisable. EventManager handlers read the config
	 * through it.
	 */
	public static main plugin;
	
	@Override
	public void onDisable() {
		System.out.println("OHK was deactivated.");
		plugin = null;
		super.onDisable();
	}
	@Override
	public void onEnable() {
		System.out.println("OHK was activated.");
		em = new EventManager();
		se = new ShopEvents();
		le = new LiveEvents();
		Bukkit.getPluginManager().registerEvents(em, this);
		Bukkit.getPluginManager().registerEvents(se, this);
		Bukkit.getPluginManager().registerEvents(le, this);
		// This lets EventManager top up the kit on respawn instead of rebuilding it; only the
		// first loaded world is changed.
		Bukkit.getWorlds().get(0).setGameRuleValue("keepInventory", "true");	
		loadConfig();
		plugin = this;
		super.onEnable();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String labels, String[] args) {
		// Every command here needs a player; any other sender only gets the usage.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("eat")) {
			if (p.hasPermission("ohk.eat")) {
				p.setHealth(20.0);
				p.setFoodLevel(20);
				p.sendMessage("§2[OHK] §3You got healed and your hunger was refilled!");
			} else {
				p.sendMessage(noperm);
			}
		}
		if (cmd.getName().equalsIgnoreCase("wc")) {
			if (p.hasPermission("ohk.umwelt")) {
			p.performCommand("weather clear 999");
			} else {
				p.sendMessage(noperm);
			}
		}
		if (cmd.getName().equalsIgnoreCase("day")) {
			if (p.hasPermission("ohk.umwelt")) {
		    p.performCommand("time set day");
			} else {
				p.sendMessage(noperm);
			}
		}
		if (cmd.getName().equalsIgnoreCase("gm")) {
			if (p.hasPermission("ohk.gm")) {
				// gm is read once before any change, so after a switch to creative the later
				// CREATIVE check still sees the old mode and does not also send the
				// already-creative message.
				GameMode gm = p.getGameMode();
				if (gm == GameMode.SURVIVAL) { 
					p.setGameMode(GameMode.CREATIVE); 
					p.sendMessage("§2[OHK] §3You get in GM 1.");
				}  if (gm == GameMode.ADVENTURE) { 
					p.setGameMode(GameMode.CREATIVE); 
					p.sendMessage("§2[OHK] §3You get in GM 1.");
				}  if (gm == GameMode.SPECTATOR) { 
					p.setGameMode(GameMode.CREATIVE); 
					p.sendMessage("§2[OHK] §3You get in GM 1.");
				}
				if (gm == GameMode.CREATIVE) { 
					p.sendMessage("§2[OHK] §3You already are in GM 1!"); 
				}
			} else {
				p.sendMessage(noperm);
			}
		}
		if (cmd.getName().equalsIgnoreCase("teleport")) {
			if (p.hasPermission("ohk.tp")) {
				if (args.length == 1) {
					@SuppressWarnings("deprecation")
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						return false;
					}
					Location loc = target.getLocation();
					p.teleport(loc);
					// After the teleport the caller is hidden from every online player; the
					// visible command shows them again.
					for (Player op : Bukkit.getOnlinePlayers()) {
						op.hidePlayer(p);
					}
				} else {
					p.sendMessage("§c/teleport [playername]");
				}
			} else {
				p.sendMessage(noperm);
			}
		}
		if (cmd.getName().equalsIgnoreCase("visible")) {
			if (p.hasPermission("ohk.visible")) {
				for (Player op : Bukkit.getOnlinePlayers()) {
					op.showPlayer(p);
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("ohk")) {
			if (p.hasPermission("ohk.ohk")) {
				if (args.length == 1) {
					if (args[0].equals("rl")) {
						reloadConfig();
						Bukkit.broadcastMessage("§2[OHK]§3Because of a Restart all Players will be kicked!");
						// The kick runs on the main thread 60 ticks later, about three seconds at
						// the normal 20 ticks per second, which leaves time to read the broadcast.
						Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

							@SuppressWarnings("deprecation")
							@Override
							public void run() {
								for(Player op : Bukkit.getOnlinePlayers()) {
									op.kickPlayer("§3Please join again.");
								}							
							}
							
						}, 60L);	
					}
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("points")) {
			if (p.hasPermission("ohk.points")) {
				// Adds 10 points through EventManager's static map; the sidebar shows the new
				// value only when it is next rebuilt, on a join or a kill.
				EventManager.punkte.put(p.getName(), EventManager.punkte.get(p.getName())+10);
			}
		}
		return false;
	}
	/**
	 * addDefault with copyDefaults(true) fills in only the keys that are missing, and saveConfig
	 * writes them to the file, so existing values are kept. The Spawns default shows the
	 * world,x,y,z format that EventManager parses.
	 */
	public void loadConfig() {
		getConfig().addDefault("Server", "Servername");
	    getConfig().addDefault("IP", "Serverip");
	    getConfig().addDefault("Twitter", "Twitter");
		getConfig().addDefault("Spawns", Arrays.asList("Add here", "your Locations like", "world,x,y,z"));
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
