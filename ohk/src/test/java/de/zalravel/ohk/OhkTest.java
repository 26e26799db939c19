package de.zalravel.ohk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the server stand-in in a fresh folder whose config.yml holds two spawns but no Twitter key, loads
 * OHK from plugin.yml as the console does, and plays console lines.
 */
abstract class OhkTest {
	@TempDir
	File folder;
	Server server;
	final ByteArrayOutputStream console = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		File config = new File(folder, "plugins/OHK/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "Server: Arena\nIP: play.test\nSpawns:\n- world,10,64,5\n- world,-20,70,30\n");
		server = new Server(folder, new PrintStream(console, true, StandardCharsets.UTF_8));
		server.load();
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	void run(String... lines) {
		for (String line : lines) {
			Console.run(server, line);
		}
	}

	Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	String printed() {
		return console.toString(StandardCharsets.UTF_8);
	}
}
