package de.zalravel.ohk;

import de.zalravel.ohk.shop.ShopEvents;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The static plugin field is how EventManager reads the config.
 */
public class main extends JavaPlugin {
	private EventManager em;
	private ShopEvents se;
	String noperm = "§2[OHK] §4You have no permission to do this!";
	public static main plugin;
	
	@Override
	public void onDisable(){
		System.out.println("OHK was deactivated.");
		plugin = null;
		super.onDisable();
	}
	
	@Override
	public void onEnable(){
		System.out.println("OHK was activated.");
		em = new EventManager();
		se = new ShopEvents();
		// plugin is assigned only after registration. Handlers that read main.plugin rely on no
		// event arriving before onEnable returns.
		Bukkit.getPluginManager().registerEvents(em, this);
		Bukkit.getPluginManager().registerEvents(se, this);
		loadConfig();
		plugin = this;
		super.onEnable();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String labels, String[] args){
		// Only players can use these commands; any other sender throws here.
		Player p = ((Player)sender);
		
		
		//Other Commands
		 if(cmd.getName().equalsIgnoreCase("eat")){
				if(p.hasPermission("ohk.eat")){
					p.setHealth(20);
					p.setFoodLevel(20);
					p.sendMessage("§2[OHK] §3You got healed and your hunger was refilled!");
				}else{
					p.sendMessage(noperm);
				}
			}
		 
		 if(cmd.getName().equalsIgnoreCase("wc")){
			 if(p.hasPermission("ohk.umwelt")){
				 // Runs through the player's own command dispatch, so the player also needs
				 // permission for the vanilla command.
				 p.performCommand("weather clear 999");
			 }else{
				 p.sendMessage(noperm);
			 }
		 }
		 
		 if(cmd.getName().equalsIgnoreCase("day")){
			 if(p.hasPermission("ohk.umwelt")){
				 p.performCommand("time set day");
			 }else{
				 p.sendMessage(noperm);
			 }
		 }
		 
		 if(cmd.getName().equalsIgnoreCase("gm")){
			 if(p.hasPermission("ohk.gm")){
					// The mode is read once, so only one branch below matches even after it is
					// switched.
					GameMode gm = p.getGameMode();
					if(gm == GameMode.SURVIVAL){
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage("§2[OHK] §3You get in GM 1.");
					}if(gm == GameMode.ADVENTURE){
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage("§2[OHK] §3You get in GM 1.");
					}
					if(gm == GameMode.SPECTATOR){
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage("§2[OHK] §3You get in GM 1.");
					}
					if(gm == GameMode.CREATIVE){
						p.sendMessage("§2[OHK] §3You already are in GM 1!");
					}
			 }else{
				 p.sendMessage(noperm);
			 }
		 }
		
		 if(cmd.getName().equalsIgnoreCase("teleport")){
			 if(p.hasPermission("ohk.tp")){
				 if(args.length == 1){
					// The target must be online; an unknown name makes target null.
					Player target = Bukkit.getPlayer(args[0]);
					Location loc = target.getLocation();
							
					p.teleport(loc);
					
					// Hidden from everyone after the jump; /visible shows the player again.
					for(Player op : Bukkit.getOnlinePlayers()){
						op.hidePlayer(p);
					}
				 }else{
					 p.sendMessage("§c/teleport [playername]");
				 }
			 }else{
				 p.sendMessage(noperm);
			 }
		 }
		 
		 if(cmd.getName().equalsIgnoreCase("visible")){
			if(p.hasPermission("ohk.visible")){
				for(Player op : Bukkit.getOnlinePlayers()){
					op.showPlayer(p);
				}
			}
		 }
		 
		 if(cmd.getName().equalsIgnoreCase("ohk")){
			 if(p.hasPermission("ohk.ohk")){
				 if(args.length == 1){
					 if(args[0].equals("rl")){
						 reloadConfig();
						 Bukkit.broadcastMessage("§2[OHK]§3Because of a Restart all Players will be kicked!");
						 // 60 ticks is about three seconds at 20 ticks per second, which leaves
						 // time to read the broadcast before the kick.
						 Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){

							@Override
							public void run() {
								for(Player op : Bukkit.getOnlinePlayers()){
									op.kickPlayer("§3Please join again.");
								}
							}
						}, 60L);


					 }
				 }
			 }
		 }
		 
		 if(cmd.getName().equalsIgnoreCase("points")){
			 if(p.hasPermission("ohk.points")){
				// Needs an existing entry, which joining creates; otherwise the null lookup throws
				// when unboxed.
				EventManager.punkte.put(p.getName(),EventManager.punkte.get(p.getName())+10);
			 }
		 }
		
		// Returning false makes Bukkit show the command's usage text.
		return false;
	}

	public void loadConfig() {
		getConfig().addDefault("Server", "Servername");
		getConfig().addDefault("IP", "Serverip");
		getConfig().addDefault("Twitter", "Twitter");
		getConfig().addDefault("Spawns",Arrays.asList("Add here","your Locations like","world,x,y,z"));
		
		// Missing keys are copied from the defaults and saved.
		getConfig().options().copyDefaults(true);
		
		saveConfig();

	}
	
		
}
