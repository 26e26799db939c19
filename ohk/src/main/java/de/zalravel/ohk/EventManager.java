/*
 * Runs a one-hit arena. On join a player gets a named sword, bow, one arrow and a shop emerald, is
 * sent to a random spawn parsed from the "Spawns" config list, and is shown a sidebar scoreboard.
 * Projectile hits kill players outright, and a player kill gives the killer a kill, a point and an
 * arrow, then refreshes the killer's sidebar. Kills and points live in maps keyed by player name,
 * seeded on join and removed on quit. onRespawn reuses the spawn list read by the latest onJoin.
 */
package de.zalravel.ohk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class EventManager implements Listener {
	/**
	 * Replaced on every setupScoreboard call, so this field and getScoreboard hold whichever
	 * player's board was built last.
	 */
	public Scoreboard pb;
	/**
	 * Kills per player name; set to 0 on join and removed on quit.
	 */
	HashMap<String, Integer> kills = new HashMap<>();
	/**
	 * Points per player name; static so the points command in main can add to it directly.
	 */
	public static HashMap<String, Integer> punkte = new HashMap<>();
	/**
	 * Raw "Spawns" config list, read again on every join and reused unchanged by onRespawn.
	 */
	List<?> spawns;
	/**
	 * Parsed spawn locations, each stored once; rebuilt from the config on every join.
	 */
	ArrayList<Location> locs = new ArrayList<Location>();

	/**
	 * Builds a fresh board for one player. Each sidebar row is a distinct entry string, and rows
	 * are ordered by score with the highest on top, so they run from the IP at 15 down to Points
	 * at 7. The kill and point rows carry the count inside the entry text, for example "Kills: 3",
	 * so a refresh needs a new board rather than a score update.
	 */
	public void setupScoreboard(Player player) {
		pb = Bukkit.getScoreboardManager().getNewScoreboard();
		String none = "";
		String ip2 = main.plugin.getConfig().getString("IP");
		String site2 = "§2============";
		String yt1 = "§a§lTwitter: ";
		String yt2 = "@" + main.plugin.getConfig().getString("Twitter");
		String blank = " ";
		Objective objective = pb.registerNewObjective("title", "dummy");
		objective.setDisplayName(main.plugin.getConfig().getString("Server"));
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		Score ipd2 = objective.getScore(ip2);
		ipd2.setScore(15);
        Score none1 = objective.getScore(none); 
		none1.setScore(14);
		Score sited2 = objective.getScore(site2);
		sited2.setScore(13);
        // A second blank row needs an entry of its own, or it would replace the one at 14.
        Score none2 = objective.getScore(blank + blank);
		none2.setScore(12);
		Score ytd1 = objective.getScore(yt1);
		ytd1.setScore(11);
		Score ytd2 = objective.getScore(yt2);
		ytd2.setScore(10);
        Score b1 = objective.getScore(blank);
		b1.setScore(9);
		for (Player p : Bukkit.getOnlinePlayers()) {
			Score score = objective.getScore(ChatColor.GREEN + "Kills: " + getKills(player.getName()));
			score.setScore(8);
			Score score1 = objective.getScore(ChatColor.GREEN + "Points: " + getPoints(player.getName()));
			score1.setScore(7);
		}	
		player.setScoreboard(pb);
	}

	public Scoreboard getScoreboard() {
		return pb;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		e.setJoinMessage(null);
		// Reading the list here means config changes reach the next join, and clearing locs drops
		// locations left from the previous read.
		this.spawns = main.plugin.getConfig().getList("Spawns");
		locs.clear();
		kills.put(p.getName(), 0);
		punkte.put(p.getName(), 0);

		ItemStack bow = new ItemStack(Material.BOW, 1);
		ItemMeta bowmet = bow.getItemMeta();
		bowmet.setDisplayName("§b§7Bow from " + p.getName());
		bow.setItemMeta(bowmet);

		ItemStack arrow = new ItemStack(Material.ARROW, 1);
		ItemMeta arrowmet = arrow.getItemMeta();
		arrowmet.setDisplayName("§b§7Arrows from " + p.getName());
		arrow.setItemMeta(arrowmet);

		ItemStack sword = new ItemStack(Material.STONE_SWORD, 1);
		ItemMeta swordmet = sword.getItemMeta();
		swordmet.setDisplayName("§b§7Sword from " + p.getName());
		sword.setItemMeta(swordmet);
		
		ItemStack eme = new ItemStack(Material.EMERALD, 1);
		ItemMeta emem = eme.getItemMeta();
		emem.setDisplayName("§b§7Shop");
		eme.setItemMeta(emem);

		p.getInventory().addItem(sword);
		p.getInventory().addItem(bow);
		p.getInventory().addItem(arrow);
		// setItem puts the emerald straight into hotbar slot 8, overwriting whatever the addItem
		// calls may have placed there.
		p.getInventory().setItem(8, eme);
		
		// Spawn entries are stored as "world,x,y,z"
		for (int i = 0; i < spawns.size(); i++) {
			String[] locss = spawns.get(i).toString().split(",");
			Location loc = new Location(Bukkit.getServer().getWorld(locss[0]), 0.0, 0.0, 0.0);
			loc.setX(Double.parseDouble(locss[1]));
			loc.setY(Double.parseDouble(locss[2]));
			loc.setZ(Double.parseDouble(locss[3]));
			// Location equality compares the world and coordinates, so a repeated config entry is
			// kept once and each distinct spawn is equally likely to be picked.
			if (!locs.contains(loc)) {
				locs.add(loc);
			}
			p.setGameMode(GameMode.SURVIVAL);
		}

		int max = locs.size() - 1;
		int min = 0;
		// Math.random() returns a value in [0, 1), so the index runs from 0 to locs.size() - 1.
		// For example, with 3 distinct spawns, max is 2 and the index is 0, 1 or 2.
		int rndloc = min + (int) (Math.random() * (max - min + 1));
		Location loc = locs.get(rndloc);
		// The scoreboard is built after the kill and point entries were seeded above, so a new
		// player sees 0 and 0.
		p.teleport(loc);
		setupScoreboard(p);
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Inventory and armour are wiped so that a returning player starts from an empty inventory
		// before the join kit is added.
		p.getInventory().clear();
		p.getInventory().setHelmet(new ItemStack(Material.AIR));
		p.getInventory().setChestplate(new ItemStack(Material.AIR));
		p.getInventory().setLeggings(new ItemStack(Material.AIR));
		p.getInventory().setBoots(new ItemStack(Material.AIR));
		kills.remove(p.getName());
		punkte.remove(p.getName());
		e.setQuitMessage(null);
	}

	@EventHandler
	public void onKill(EntityDeathEvent e) {
		Entity killed = e.getEntity();

		// The arrow is named after the victim, so the killer can see whom each arrow was earned
		// from.
		ItemStack arrow = new ItemStack(Material.ARROW, 1);
		ItemMeta arrowmet = arrow.getItemMeta();
		arrowmet.setDisplayName("§b§7Arrows from " + killed.getName());
		arrow.setItemMeta(arrowmet);

		// Only player-on-player kills are counted; getKiller gives null otherwise, which fails the
		// instanceof check.
		if ((killed instanceof Player) && (((Player) killed).getKiller() instanceof Player)) {
			Player killer = ((Player) killed).getKiller();
			if (killer instanceof Player) {
				// A self-kill earns nothing but still refreshes the sidebar.
				if (killer != killed) {
					addKill(killer.getName());
					addPoints(killer.getName());
					killer.getInventory().addItem(arrow);
				}
				setupScoreboard(killer);
			}
		}
		// Drops are cleared for every entity death, player or not.
		e.getDrops().clear();
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		// Players holding ohk.bypass may edit the map; everyone else has the action cancelled, and
		// the same rule covers placing, dropping and picking up.
		if (!e.getPlayer().hasPermission("ohk.bypass")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		if (!e.getPlayer().hasPermission("ohk.bypass")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if (!e.getPlayer().hasPermission("ohk.bypass")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {
		if (!e.getPlayer().hasPermission("ohk.bypass")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onHunger(FoodLevelChangeEvent e) {
		// The food level never changes, so players cannot starve.
		e.setCancelled(true);
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();

		ItemStack bow = new ItemStack(Material.BOW, 1);
		ItemMeta bowmet = bow.getItemMeta();
		bowmet.setDisplayName("§b§7Bow from " + p.getName());
		bow.setItemMeta(bowmet);

		ItemStack arrow = new ItemStack(Material.ARROW, 1);
		ItemMeta arrowmet = arrow.getItemMeta();
		arrowmet.setDisplayName("§b§7Arrows from " + p.getName());
		arrow.setItemMeta(arrowmet);

		ItemStack sword = new ItemStack(Material.STONE_SWORD, 1);
		ItemMeta swordmet = sword.getItemMeta();
		swordmet.setDisplayName("§b§7Sword from " + p.getName());
		sword.setItemMeta(swordmet);
		
		ItemStack eme = new ItemStack(Material.EMERALD, 1);
		ItemMeta emem = eme.getItemMeta();
		emem.setDisplayName("§b§7Shop");
		eme.setItemMeta(emem);

		// keepInventory, set in main, leaves a dead player's items in place, so each kit piece is
		// added only when no item of that material is left. For example, a player who fired their
		// last arrow gets one back.
		if (!p.getInventory().contains(Material.STONE_SWORD)) {
			p.getInventory().addItem(sword);
		}
		if (!p.getInventory().contains(Material.BOW)) {
			p.getInventory().addItem(bow);
		}
		if (!p.getInventory().contains(Material.ARROW)) {
			p.getInventory().addItem(arrow);
		}
		if (!p.getInventory().contains(Material.EMERALD)) {
			p.getInventory().addItem(eme);
		}

		// Unlike onJoin, locs is not cleared here; the contains check keeps it from growing with
		// repeated entries.
		for (int i = 0; i < spawns.size(); i++) {
			String[] locss = spawns.get(i).toString().split(",");
			Location loc = new Location(Bukkit.getServer().getWorld(locss[0]), 0.0, 0.0, 0.0);
			loc.setX(Double.parseDouble(locss[1]));
			loc.setY(Double.parseDouble(locss[2]));
			loc.setZ(Double.parseDouble(locss[3]));
			if (!locs.contains(loc)) {
				locs.add(loc);
			}
		}

		int max = locs.size() - 1;
		int min = 0;
		int rndloc = min + (int) (Math.random() * (max - min + 1));
		Location loc = locs.get(rndloc);
		e.setRespawnLocation(loc);
		p.teleport(loc);
	}

	@EventHandler
	public void onDMG(EntityDamageEvent e) {
		Entity p = e.getEntity();
		if (p instanceof Player) {
			// Any projectile damage to a player, however small, sets health to 0, which makes
			// every hit a kill. Other damage causes pass through unchanged.
			if (e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
				((Player) p).setHealth(0.0D);
			}
		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// Death messages are hidden, like the join and quit messages.
		e.setDeathMessage(null);
	}

	/**
	 * onKill calls this for a player kill; counting goes on from the 0 seeded in onJoin, so a
	 * first kill reads 1.
	 */
	public void addKill(String p) {
		if (kills.containsKey(p)) {
			kills.put(p, kills.get(p) + 1);
		} else {
			kills.put(p, 0);
		}
	}
	public void addPoints(String p) {
		if (punkte.containsKey(p)) {
			punkte.put(p, punkte.get(p) + 1);
		} else {
			punkte.put(p, 0);
		}
	}

	/**
	 * Reads a count for the sidebar. As a side effect, an unknown name is inserted with 0, and 0
	 * is returned.
	 */
	private int getKills(String p) {
		int k = 0;
		if (kills.containsKey(p)) {
			k = kills.get(p);
		} else {
			kills.put(p, 0);
		}
		return k;
	}
	/**
	 * Works like getKills but on the static points map, which the points command in main also
	 * writes.
	 */
	private int getPoints(String p) {
		int k = 0;
		if (punkte.containsKey(p)) {
			k = punkte.get(p);
		} else {
			punkte.put(p, 0);
		}
		return k;
	}
}
