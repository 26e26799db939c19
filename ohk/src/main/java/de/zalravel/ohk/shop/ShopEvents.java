/*
 * Runs the points shop: right-clicking with an emerald opens the main page, and clicks in any
 * inventory are dispatched by the clicked item's display name to open a page, buy an item or go
 * back. Four click handlers receive every InventoryClickEvent. onInvClick cancels clicks inside
 * the three shop pages so their items stay put, while the others act on the name. Purchases read
 * and decrement the shared points map; a player with no entry there is given 0 and buys nothing on
 * that click.
 */
package de.zalravel.ohk.shop;

import de.zalravel.ohk.EventManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class ShopEvents implements Listener {
	
	/**
	 * Aliases of ShopGUI's static inventories; the same three instances are shown to every player.
	 */
	Inventory shop = ShopGUI.shop;
	Inventory ench = ShopGUI.ench;
	Inventory armor = ShopGUI.armor;
	HashMap<String, Integer> points = EventManager.punkte;
	
	@EventHandler
	public void onShop(PlayerInteractEvent e){
		
		Player p = e.getPlayer();
		
		// Both right-click actions count, so the emerald opens the shop whether it is aimed at a
		// block or at air.
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(e.getMaterial().equals(Material.EMERALD)){
				ShopGUI.openInv(shop, p);
			}
		}
		
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onInvClick(InventoryClickEvent e){
		
		Player p = (Player) e.getWhoClicked();
		
		if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()){
			// The three page titles from ShopGUI are how shop views are told apart from other
			// inventories.
			if(p.getOpenInventory().getTitle().equals("Shop") || p.getOpenInventory().getTitle().equals("Enchantments") || p.getOpenInventory().getTitle().equals("Armor")){
				e.setCancelled(true);
			}else{
				// Named items in any other inventory are uncancelled here. A click that another
				// listener cancelled already does not reach this handler.
				e.setCancelled(false);
			}
		}
	}
	
	
	@EventHandler
	public void onEnchClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		
		if(e.getCurrentItem() != null){
			if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()){
				
				// Opening a page needs the Shop view, but the purchase branches below match on
				// display name alone.
				if(p.getOpenInventory().getTitle().equals("Shop") && e.getCurrentItem().getItemMeta().getDisplayName().equals("Enchantments")){
					ShopGUI.openInv(ench, p);
				}
				
				
				/*
				 * Gibt dem Steinschwert Sharpness 1, wenn man mindestens 10 Punkte besitzt
				 * 
				 */
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals("Sharpness 1") && p.getInventory().contains(Material.STONE_SWORD)){
					
					// Worked case: 25 points buy the sword and leave 15, while 9 points get the
					// refusal message.
					if(points.containsKey(p.getName())){
					if(points.get(p.getName()) >= 10){
						// The bought sword is rebuilt here as a plain stone sword with Sharpness 1
						// and the player's name, so an identical stack already in the inventory
						// marks it as bought.
						ItemStack s = new ItemStack(Material.STONE_SWORD);
						s.addEnchantment(org.bukkit.enchantments.Enchantment.DAMAGE_ALL, 1);
						ItemMeta sm = s.getItemMeta();
						sm.setDisplayName("Sword from " + p.getName());
						s.setItemMeta(sm);
						
						if(p.getInventory().contains(s)){
							p.sendMessage("§2[OHK]§3You already bought this!");
						}else{
						
							// Every stone sword stack is removed before the enchanted one is
							// added, so the player ends with this single sword of that material.
							p.getInventory().remove(Material.STONE_SWORD);
							p.getInventory().addItem(s);
							
							points.put(p.getName(), (points.get(p.getName()) - 10));
							
						}
						
					} else{
						p.sendMessage("§2[OHK]§3You need more points to buy this!");
					}
					} else{
						// A player without a points entry is given 0 here and the click buys
						// nothing; the next click then reaches the points test.
						points.put(p.getName(), 0);
					}
				}
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals("Protection 1")){
					
					// Fresh chainmail stacks serve as the reference the worn pieces must equal; b,
					// c, d and f hold boots, chestplate, leggings and helmet.
					ArrayList<ItemStack> a = new ArrayList<>();
					a.add(new ItemStack(Material.CHAINMAIL_BOOTS));
					a.add(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
					a.add(new ItemStack(Material.CHAINMAIL_LEGGINGS));
					a.add(new ItemStack(Material.CHAINMAIL_HELMET));
					
					ItemStack b = a.get(0);
					ItemStack c = a.get(1);
					ItemStack d = a.get(2);
					ItemStack f = a.get(3);
					
					// If any armor slot is empty, the click does nothing. All pieces must be plain
					// unenchanted chainmail, damaged or not; otherwise, even after buying this, the
					// full-armor message is shown. The enchanted pieces keep that damage.
					if(p.getInventory().getChestplate() != null && p.getInventory().getBoots() != null && p.getInventory().getHelmet() != null && p.getInventory().getLeggings() != null){
					
					// Durability is copied before the comparison because ItemStack equality
					// includes it, so a worn piece would otherwise never match a fresh one.
					b.setDurability(p.getInventory().getBoots().getDurability());
					c.setDurability(p.getInventory().getChestplate().getDurability());
					d.setDurability(p.getInventory().getLeggings().getDurability());
					f.setDurability(p.getInventory().getHelmet().getDurability());
					
					if(p.getInventory().getChestplate().equals(c) && p.getInventory().getBoots().equals(b) && p.getInventory().getLeggings().equals(d) && p.getInventory().getHelmet().equals(f)){
					
					
					if(points.containsKey(p.getName())){
					if(points.get(p.getName()) >= 20){
						
						// The same stacks, now enchanted, become the new armor, replacing the worn
						// pieces rather than changing them in place.
						b.addEnchantment(org.bukkit.enchantments.Enchantment.PROTECTION_ENVIRONMENTAL, 1);
						c.addEnchantment(org.bukkit.enchantments.Enchantment.PROTECTION_ENVIRONMENTAL, 1);
						d.addEnchantment(org.bukkit.enchantments.Enchantment.PROTECTION_ENVIRONMENTAL, 1);
						f.addEnchantment(org.bukkit.enchantments.Enchantment.PROTECTION_ENVIRONMENTAL, 1);
						
						
						ArrayList<ItemStack> g = new ArrayList<ItemStack>();
						g.add(b);
						g.add(c);
						g.add(d);
						g.add(f);
						
						if(p.getInventory().getArmorContents().equals(g)){
							p.sendMessage("§2[OHK]§3You already bought this!");
						}else{
							
							p.getInventory().setHelmet(f);
							p.getInventory().setBoots(b);
							p.getInventory().setChestplate(c);
							p.getInventory().setLeggings(d);
							
							// Worked case: 35 points leave 15 after the four pieces are equipped
							// again.
							points.put(p.getName(), (points.get(p.getName()) -  20));
							
						}
						
					} else{
						p.sendMessage("§2[OHK]§3You need more points to buy this!");
					}
					}else{
						points.put(p.getName(), 0);
					}
					
					} else{
						p.sendMessage("§2[OHK]§3You need to buy a full Chainmail Armor to buy this!");
					}
					
					}
					
				}
				
			}
		}
		
	}
	
	@EventHandler
	public void onArmorClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		
		if(e.getCurrentItem() != null){
			if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()){
				
				// The Armor tile on the main page opens the armor page; the four branches below
				// each buy one piece by display name.
				if(p.getOpenInventory().getTitle().equals("Shop") && e.getCurrentItem().getItemMeta().getDisplayName().equals("Armor")){
					ShopGUI.openInv(armor, p);
				}
				
				/*
				 * Stellt je nach Anzeigename fest, welches Armorstück gekauft wurde und fügt es dem Inventar Slot hinzu.
				 * Vorher wird noch gecheckt, ob man genügend Punkte besitzt.
				 * 
				 */
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals("Chainmail Chestplate")){
					
					// A piece is refused as already bought whenever the inventory holds any stack
					// of that material.
					if(!p.getInventory().contains(Material.CHAINMAIL_CHESTPLATE)){
					
					if(points.containsKey(p.getName())){
					if(points.get(p.getName()) >= 15){
					ItemStack s = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
					
					if(p.getInventory().contains(s)){
						p.sendMessage("§2[OHK]§3You already bought this!");
					}else{
						// The piece goes straight into its armor slot, and 15 points are charged,
						// matching the price in the chestplate's lore.
						p.getInventory().setChestplate(s);
						points.put(p.getName(), (points.get(p.getName()) - 15));
					}
					
					}else{
						p.sendMessage("§2[OHK]§3You need more points to buy this!");
					}
					}else{
						points.put(p.getName(), 0);
					}
					
					}else{
						p.sendMessage("§2[OHK]§3You already bought this!");
					}
					
				}
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals("Chainmail Helmet")){
					
					if(!p.getInventory().contains(Material.CHAINMAIL_HELMET)){
						
						if(points.containsKey(p.getName())){
						// Helmets cost 10; with exactly 10 points the purchase succeeds and leaves
						// 0, because the test is >=.
						if(points.get(p.getName()) >= 10){
						ItemStack d = new ItemStack(Material.CHAINMAIL_HELMET);
						
						if(p.getInventory().contains(d)){
							p.sendMessage("§2[OHK]§3You already bought this!");
						}else{
							p.getInventory().setHelmet(d);
							points.put(p.getName(), (points.get(p.getName()) - 10));
						}
						
						}else{
							p.sendMessage("§2[OHK]§3You need more points to buy this!");
						}
						
						}else{
							points.put(p.getName(), 0);
						}
						
						}else{
							p.sendMessage("§2[OHK]§3You already bought this!");
						}
						
				}
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals("Chainmail Leggings")){
					
					if(!p.getInventory().contains(Material.CHAINMAIL_LEGGINGS)){
						
						if(points.containsKey(p.getName())){
						// Leggings cost 12 and boots below cost 10, each equal to the lore price
						// set in Armor.
						if(points.get(p.getName()) >= 12){
						ItemStack d = new ItemStack(Material.CHAINMAIL_LEGGINGS);
						
						if(p.getInventory().contains(d)){
							p.sendMessage("§2[OHK]§3You already bought this!");
						}else{
							p.getInventory().setLeggings(d);
							points.put(p.getName(), (points.get(p.getName()) - 12));
						}
						
						}else{
							p.sendMessage("§2[OHK]§3You need more points to buy this!");
						}
						
						}else{
							points.put(p.getName(), 0);
						}
						
						}else{
							p.sendMessage("§2[OHK]§3You already bought this!");
						}
						
				}
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals("Chainmail Boots")){
					
					if(!p.getInventory().contains(Material.CHAINMAIL_BOOTS)){
						
						if(points.containsKey(p.getName())){
						if(points.get(p.getName()) >= 10){
						ItemStack d = new ItemStack(Material.CHAINMAIL_BOOTS);
						
						if(p.getInventory().contains(d)){
							p.sendMessage("§2[OHK]§3You already bought this!");
						}else{
							p.getInventory().setBoots(d);
							points.put(p.getName(), (points.get(p.getName()) - 10));
						}
						
						}else{
							p.sendMessage("§2[OHK]§3You need more points to buy this!");
						}
						
						}else{
							points.put(p.getName(), 0);
						}
						
						}else{
							p.sendMessage("§2[OHK]§3You already bought this!");
						}
						
				}
				
			}
		}
		
	}
	
	/**
	 * Any item named Back, in any open inventory, reopens the main shop page directly without
	 * refilling it through openInv; setBack puts this item in slot 8 of the two sub-pages.
	 */
	@EventHandler
public void onBack(InventoryClickEvent e){
		
		Player p = (Player) e.getWhoClicked();
		
		if(e.getCurrentItem() != null){
			if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()){
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("Back")){
				p.openInventory(shop);
			}
			}
		}
		
	}
}
