/*
 * Drives the lives system in Lives from two player events: a respawn costs a life and may start
 * the spectator countdown, and a join resets lives to 5 and the countdown to 30. The map fields
 * are aliases of Lives' static maps.
 */
package de.zalravel.ohk.lives;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

@SuppressWarnings("deprecation")
public class LiveEvents implements Listener {
	
	HashMap<String, Integer> lives = Lives.lives;
	HashMap<String, Integer> hm = Lives.hm;
	HashMap<String, Integer> taskID = Lives.taskID;
	
	@SuppressWarnings("static-access")
	@EventHandler
	public void onDeath(PlayerRespawnEvent e){
		
		Player p = e.getPlayer();
		
		// removeLive runs first so that pausePlayer sees the lowered count.
		Lives.removeLive(p);
		Lives.pausePlayer(p);
		
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		
		Player p = e.getPlayer();
			
		lives.put(p.getName(), 5);
		Lives.setLives(p);
		
		// A revive countdown still running from before a quit keeps its id, so its revive cancels it.
		taskID.putIfAbsent(p.getName(), 0);
		
		hm.put(p.getName(), 30);
		
	}

}
