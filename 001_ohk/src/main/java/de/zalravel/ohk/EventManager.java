package de.zalravel.ohk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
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

/**
 * Listener for the game rules: every player gets a fixed named kit on join and respawn, a
 * projectile hit is fatal, and kills and points are counted per player name.
 */
public class EventManager implements Listener {
	public Scoreboard pb;
	
	HashMap<String,Integer> kills = new HashMap<String,Integer>();
	public static HashMap<String,Integer> punkte = new HashMap<String,Integer>();
	List<?> spawns;
	
	
	/**
	 * Builds a new sidebar on every call. Lines are ordered by score with the highest at the top,
	 * so the IP at 15 sits above the Twitter lines at 11 and 10.
	 */
	public Scoreboard setupScoreboard(){
		 pb = Bukkit.getScoreboardManager().getNewScoreboard();
		String none = "";
		String ip2 = main.plugin.getConfig().getString("IP");
		String site2 = "§2============";
		String yt1 = "§a§lTwitter: ";
		String yt2 = "@"+main.plugin.getConfig().getString("Twitter");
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
		Score none2 = objective.getScore(none);
		none2.setScore(12);
		Score ytd1 = objective.getScore(yt1);
		ytd1.setScore(11);
		Score ytd2 = objective.getScore(yt2);
		ytd2.setScore(10);
		Score b1 = objective.getScore(blank);
		b1.setScore(9);
		
		// The totals take rows 8 and 7, just below the blank separator at 9.
		for (Player p : Bukkit.getOnlinePlayers()) {
			Score score = objective.getScore(ChatColor.GREEN + "Kills: " + getKills(p.getName()));
			score.setScore(8);
			Score score1 = objective.getScore(ChatColor.GREEN + "Points: " + getPoints(p.getName()));
			score1.setScore(7);
		}
		return pb;
	}

	public Scoreboard getScoreboard(){
		return pb;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		e.setJoinMessage(null);
		spawns = main.plugin.getConfig().getList("Spawns");

		// Counters restart at zero on every join, and the quit handler removes them again.
		kills.put(p.getName(), 0);
		punkte.put(p.getName(), 0);
		
		ItemStack bow = new ItemStack(Material.BOW,1);
		ItemMeta bowmet = bow.getItemMeta();
		bowmet.setDisplayName("§b§7Bow from " + p.getName());
		bow.setItemMeta(bowmet);
		
		ItemStack arrow = new ItemStack(Material.ARROW,1);
		ItemMeta arrowmet = arrow.getItemMeta();
		arrowmet.setDisplayName("§b§7Arrows from " + p.getName());
		arrow.setItemMeta(arrowmet);
		
		
		ItemStack apple = new ItemStack(Material.STONE_SWORD,1);
		ItemMeta amet = apple.getItemMeta();
		amet.setDisplayName("§b§7Sword from " + p.getName());
		apple.setItemMeta(amet);
		ItemStack eme = new ItemStack(Material.EMERALD,1);
		ItemMeta emem = eme.getItemMeta();
		emem.setDisplayName("§b§7Shop");
		eme.setItemMeta(emem);
		p.getInventory().addItem(apple);
		p.getInventory().addItem(bow);
		p.getInventory().addItem(arrow);
		// Slot 8 is the last hotbar slot, which keeps the shop emerald in a fixed place.
		p.getInventory().setItem(8, eme);
		
		// spawns are stored in the config as "world,x,y,z"
		for(int i = 0;i < spawns.size(); i++){
			// Each entry needs at least four comma-separated parts with numeric x, y and z. If it
			// has fewer, or x, y or z is not a number, this throws and the player is never
			// teleported.
			String[] locss = spawns.get(i).toString().split(",");
			Location loc = new Location(Bukkit.getServer().getWorld(locss[0]),0.0,0.0,0.0);
			loc.setX(Double.parseDouble(locss[1]));
			loc.setY(Double.parseDouble(locss[2]));
			loc.setZ(Double.parseDouble(locss[3]));
			// Location equality compares world and coordinates, so reading the config again on
			// each join adds no duplicates.
			if(!locs.contains(loc)){
				locs.add(loc);
			}
		}
		
		
		
		int max = spawns.size()-1;
		int min = 0;
		// Uniform pick from 0 to spawns.size()-1. With 3 entries, Math.random()*3 truncates to 0,
		// 1 or 2. An empty Spawns list leaves locs empty, and the get below throws.
		int rndloc = min + (int)(Math.random() * ((max - min) + 1));
		
		Location loc = locs.get(rndloc);		
		p.teleport(loc);
		
		// The board is rebuilt after the counters were zeroed, so the new player sees 0.
		p.setScoreboard(setupScoreboard());
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player p = e.getPlayer();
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
	public void onKill(EntityDeathEvent e){
		Entity killed = e.getEntity();
		
		// The arrow carries the killed entity's name and is the killer's reward.
		ItemStack arrow = new ItemStack(Material.ARROW,1);
		ItemMeta arrowmet = arrow.getItemMeta();
		arrowmet.setDisplayName("§b§7Arrows from " + killed.getName());
		arrow.setItemMeta(arrowmet);
		
		if(killed instanceof Player){	
			if(((Player)killed).getKiller() instanceof Player){
				Player killer = ((Player)killed).getKiller();
				if(killer instanceof Player){
					// Reference comparison: a self-kill earns nothing but still refreshes the
					// killer's board.
					if(!(killer == killed)){
						addKill(killer.getName());
						addPoints(killer.getName());
						killer.getInventory().addItem(arrow);
					}
					killer.setScoreboard(setupScoreboard());
				}
			}
		}
		
		// Runs for every entity death, so kit items never land on the ground.
		e.getDrops().clear();
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		// Only holders of ohk.bypass may change the world. The next three handlers apply the same
		// rule to placing, dropping and picking up.
		if(!e.getPlayer().hasPermission("ohk.bypass")){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		if(!e.getPlayer().hasPermission("ohk.bypass")){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		if(!e.getPlayer().hasPermission("ohk.bypass")){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e){
		if(!e.getPlayer().hasPermission("ohk.bypass")){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onHunger(FoodLevelChangeEvent e){
		e.setCancelled(true);
	}
	
	/**
	 * Parsed spawn points are shared by the join and respawn handlers and grow across both.
	 */
	ArrayList<Location> locs = new ArrayList<>();
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		final Player p = e.getPlayer();
			
		ItemStack bow = new ItemStack(Material.BOW,1);
		ItemMeta bowmet = bow.getItemMeta();
		bowmet.setDisplayName("§b§7Bow from " + p.getName());
		bow.setItemMeta(bowmet);
		
		ItemStack arrow = new ItemStack(Material.ARROW,1);
		ItemMeta arrowmet = arrow.getItemMeta();
		arrowmet.setDisplayName("§b§7Arrows from " + p.getName());
		arrow.setItemMeta(arrowmet);
		
		ItemStack apple = new ItemStack(Material.STONE_SWORD,1);
		ItemMeta amet = apple.getItemMeta();
		amet.setDisplayName("§b§7Sword from " + p.getName());
		apple.setItemMeta(amet);
		ItemStack eme = new ItemStack(Material.EMERALD,1);
		ItemMeta emem = eme.getItemMeta();
		emem.setDisplayName("§b§7Shop");
		eme.setItemMeta(emem);
	
		// Inventory contains matches type, amount and meta, so only the exact kit copies count.
		// The spawn pick is inside this branch, so the respawn location is only set when the kit
		// is handed out.
		if(!p.getInventory().contains(apple) && !p.getInventory().contains(bow) && !p.getInventory().contains(arrow) && !p.getInventory().contains(eme)){
		
			p.getInventory().addItem(apple);
			p.getInventory().addItem(bow);
			p.getInventory().addItem(arrow);
			p.getInventory().setItem(8, eme);
			
			// Uses the Spawns list from the most recent join.
			for(int i = 0;i < spawns.size(); i++){
				String[] locss = spawns.get(i).toString().split(",");
				Location loc = new Location(Bukkit.getServer().getWorld(locss[0]),0.0,0.0,0.0);
				loc.setX(Double.parseDouble(locss[1]));
				loc.setY(Double.parseDouble(locss[2]));
				loc.setZ(Double.parseDouble(locss[3]));
				if(!locs.contains(loc)){
					locs.add(loc);
				}
			}
			
			int max = spawns.size()-1;
			int min = 0;
			int rndloc = min + (int)(Math.random() * ((max - min) + 1));
			
			Location loc = locs.get(rndloc);
			
			e.setRespawnLocation(loc);
		}
	}
	
	
	@EventHandler
	public void onDMG(EntityDamageEvent e){
		Entity p = e.getEntity();
		
		if(p instanceof Player){
			// This is the one-hit rule: any projectile hit on a player sets health to zero,
			// whatever the event's damage.
			if(e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE){
				((Player)p).setHealth(0D);
			}
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		e.setDeathMessage(null);
	}
		
	
	/**
	 * A name not yet present starts at 0 and only counts up on later calls. After a join sets 0,
	 * one kill makes 1.
	 */
	public void addKill(String p){
		if(kills.containsKey(p)){
			kills.put(p, kills.get(p)+1);
		}else{
			kills.put(p, 0);
		}
		
	}
	
	public void addPoints(String p){
		if(punkte.containsKey(p)){
			punkte.put(p, punkte.get(p)+1);
		}else{
			punkte.put(p, 0);
		}
	}
	

	/**
	 * A lookup of an unseen name also inserts a zero entry.
	 */
	private int getKills(String p) {
		int k = 0;
		if(kills.containsKey(p)){
			k = kills.get(p);
		}else{
			kills.put(p, 0);
		}
		return k;
	}
	
	private int getPoints(String p) {
		int k = 0;
		if(punkte.containsKey(p)){
			k = punkte.get(p);
		}else{
			punkte.put(p, 0);
		}
		return k;
	}
}
