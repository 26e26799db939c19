/*
 * Keeps per-player lives, a revive countdown and its scheduler task id in static maps keyed by
 * player name, which LiveEvents shares. removeLive lowers the count and refreshes the hotbar
 * display through setLives. pausePlayer runs after it and only acts once no lives remain: it turns
 * the player into a spectator, hides them from all online players and them from all, and starts a
 * once-per-second task. That task counts hm down; at zero it restores survival mode and lives,
 * teleports the player to the location stored when the countdown began, and cancels itself through
 * cancelTask. The countdown only starts if hm already has an entry, which onJoin provides.
 */
package de.zalravel.ohk.lives;

import de.zalravel.ohk.main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class Lives {
		
	public static HashMap<String, Integer> lives = new HashMap<String, Integer>();
	public static HashMap<String, Location> locs1 = new HashMap<String, Location>();
	public static HashMap<String, Integer> hm = new HashMap<String, Integer>();
	public static HashMap<String, Integer> taskID = new HashMap<String, Integer>();
	
	public static void removeLive(Player p){
		if(lives.containsKey(p.getName())== true){
			// At zero the count stays put, so it never goes negative; an unknown player is given 5
			// instead of losing one.
			if(lives.get(p.getName()) >= 1){
				lives.put(p.getName(), lives.get(p.getName()) - 1);
				p.sendMessage("§2[OHK]§3You lost a Live! You currently have §2" + lives.get(p.getName()) + "§3 lives.");
				
				Lives.setLives(p);
			}
		} else{
			lives.put(p.getName(), 5);
			Lives.setLives(p);
		}
	}
	
	public static void pausePlayer(final Player p){
		
		if(lives.containsKey(p.getName()) == true){
			if(hm.containsKey(p.getName()) == true){
				if(lives.get(p.getName()) <= 0){
					
					p.setGameMode(GameMode.SPECTATOR);
					Lives.setLoc(p);
					p.sendMessage("§2[OHK]§3You lost all your lives! You will get revived in §230 §3seconds!");
					for(Player op : Bukkit.getOnlinePlayers()){
						op.hidePlayer(p);
						p.hidePlayer(op);
					}
					// Delay 0 and period 20 ticks: with hm at 30 the first run makes it 29 and the
					// thirtieth makes it 0, so the thirty-first run, about 30 seconds in, revives.
					int tid = Bukkit.getScheduler().scheduleSyncRepeatingTask(main.plugin, new Runnable() {
						
						@Override
						public void run() {
							if(hm.get(p.getName()) == 0){
							p.setGameMode(GameMode.SURVIVAL);
							lives.put(p.getName(), 5);
							Lives.setLives(p);
							p.teleport(Lives.getLoc(p));
							p.sendMessage("§2[OHK]§3You got revived!");
							Lives.locs1.remove(p.getName());
							for(Player op : Bukkit.getOnlinePlayers()){
								op.showPlayer(p);
								p.showPlayer(op);
							}
							// Reset to 30 so the next loss of all lives counts down from the full
							// value again.
							hm.put(p.getName(), 30);
							Lives.cancelTask(p);
							return;
							}
							hm.put(p.getName(), (hm.get(p.getName()) - 1));
							
							if(hm.get(p.getName()) == 10){
								p.sendMessage("§2[OHK]§3You will get revived in §210 §3seconds!");
							}
							if(hm.get(p.getName()) <= 5 && hm.get(p.getName()) >= 1){
								p.sendMessage("§2[OHK]§3You will get revived in §2"+hm.get(p.getName())+"§3 seconds!");
							}
							
						}
					}, 0, 20);
					
					taskID.put(p.getName(), tid);
					
				}
			}
		}
	}
	
	public static void setLives(Player p){
		if(lives.containsKey(p.getName()) == true){
			ItemStack live = new ItemStack(Material.REDSTONE, lives.get(p.getName()));
			ItemMeta lm = live.getItemMeta();
			lm.setDisplayName("Lives");
			live.setItemMeta(lm);
			
			p.getInventory().setItem(7,  live);

		} else{
			lives.put(p.getName(), 5);
		}
	}
	
	public static void setLoc(Player p){
		locs1.put(p.getName(), p.getLocation());
	}
	
	public static Location getLoc(Player p){
		Location loc = null;
		if(locs1.get(p.getName()) != null){
			loc = locs1.get(p.getName());
		}else {
			locs1.put(p.getName(), p.getLocation());
		}
		return loc;
	}
	
	private static void cancelTask(Player p){
		if(Lives.taskID.containsKey(p.getName()) == true){
			int tid = Lives.taskID.get(p.getName());
			Bukkit.getScheduler().cancelTask(tid);
			Lives.taskID.remove(p.getName());
		}
	}
	
}
