// Part of the server stand-in: the console, the start of the program. It starts the host with OHK loaded and
// plays one action a line from standard input; what players are sent prints as "[name] text".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				run(server, line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		server.stop();
	}

	/**
	 * join NAME | quit NAME | op NAME | wait SECONDS | world, or NAME followed by /COMMAND ARGS, use SLOT,
	 * click SLOT, close, hit OTHER, shoot OTHER, break, place, drop, pickup, hunger or show.
	 */
	public static void run(Server server, String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty()) {
			return;
		}
		switch (words[0]) {
		case "join":
			server.join(words[1]);
			return;
		case "quit":
			server.quit(online(server, words[1]));
			return;
		case "op":
			server.op(words[1]);
			return;
		case "wait":
			server.waitSeconds(Double.parseDouble(words[1]));
			return;
		case "world":
			server.print(server.getWorlds().get(0).toString());
			return;
		default:
		}
		Player player = online(server, words[0]);
		if (words[1].startsWith("/")) {
			player.performCommand(line.substring(line.indexOf('/') + 1));
			return;
		}
		switch (words[1]) {
		case "use":
			server.use(player, Integer.parseInt(words[2]));
			break;
		case "click":
			server.click(player, Integer.parseInt(words[2]));
			break;
		case "close":
			player.closeInventory();
			break;
		case "hit":
			server.damage(player, online(server, words[2]), DamageCause.ENTITY_ATTACK, 5);
			break;
		case "shoot":
			server.damage(player, online(server, words[2]), DamageCause.PROJECTILE, 6);
			break;
		case "show":
			server.show(player);
			break;
		default:
			server.act(player, words[1]);
		}
	}

	private static Player online(Server server, String name) {
		for (Player player : server.getOnlinePlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("no player online named " + name);
	}
}
