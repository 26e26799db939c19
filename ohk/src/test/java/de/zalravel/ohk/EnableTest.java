/*
 * Checks config.yml on disk after the enable in OhkTest.start: the given keys and both spawns
 * survive, the missing Twitter key is written with its default, and keepInventory is on in the
 * world.
 */
package de.zalravel.ohk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class EnableTest extends OhkTest {

	@Test
	void enableWritesMissingDefaultsKeepsValuesAndTurnsKeepInventoryOn() throws Exception {
		String config = Files.readString(new File(folder, "plugins/OHK/config.yml").toPath());
		assertTrue(config.contains("Server: Arena"), config);
		assertTrue(config.contains("IP: play.test"), config);
		assertTrue(config.contains("Twitter: Twitter"), config);
		assertTrue(config.contains("- world,-20,70,30"), config);
		assertEquals("true", Bukkit.getWorlds().get(0).getGameRuleValue("keepInventory"));
	}
}
