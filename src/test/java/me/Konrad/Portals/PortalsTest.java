/*
 * Runs the Portals plug-in end to end through ConsoleServer lines and checks sender messages, the
 * YAML files under the temporary root and where players end up. run starts the server on its first
 * call in a test, so later calls share plug-in state; setting server to null starts over, reading
 * portal files again.
 */
package me.Konrad.Portals;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each job as a user types it into the stand-in server, which loads the plug-in from plugin.yml.
public class PortalsTest
{
	/**
	 * Prefix at the start of the plug-in messages matched below; the § codes set colours.
	 */
	static final String PREFIX = "§8[§5Portals§8] §7";
	/**
	 * alice sets pos1 at her starting spawn, world 0 64 0, and pos2 at 2 66 2; the tests treat
	 * that box, edges included, as gate.
	 */
	static final String[] FINISHED = { "alice perm portal.admin", "alice /portal create gate", "alice /portal setworld gate world_nether",
		"alice /portal setlocation gate pos1", "alice move world 2 66 2", "alice /portal setlocation gate pos2" };

	@TempDir
	File root;
	ConsoleServer server;

	String run(String... lines) throws Exception
	{
		// Starting lazily lets a test write files first, before onEnable loads them.
		if(server == null)
		{
			server = new ConsoleServer(root, "world", "world_nether");
		}
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try
		{
			for(String line : lines)
			{
				server.handle(line);
			}
		}
		finally
		{
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}

	File portal(String name)
	{
		return new File(root, "plugins/Portals/portals/" + name + ".yml");
	}

	@Test
	void startWritesTheConfigAndLoadsSavedPortals() throws Exception
	{
		portal("saved").getParentFile().mkdirs();
		// Block from 10 64 10 to 11 65 11 in world; bob at 10 65 11 is inside, so he lands on
		// world_nether's spawn 0 64 0.
		Files.writeString(portal("saved").toPath(), "portal: {name: saved, permission: none, destination: world_nether, location: {pos1: 'world:10:64:10', pos2: 'world:11:65:11'}}");
		assertTrue(run("bob move world 10 65 11", "bob where").endsWith("[bob] world_nether 0 64 0\n"));
		// saveDefaultConfig copies the bundled config.yml only when missing, and nothing at
		// start-up may rewrite it.
		assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(new File(root, "plugins/Portals/config.yml").toPath()));
	}

	@Test
	void helpShowsFiveLinesBehindThePrefix() throws Exception
	{
		// split drops the trailing empty string, so five means exactly five usage lines.
		String[] lines = run("console /portal").split("\n");
		assertEquals(5, lines.length);
		for(String line : lines)
		{
			assertTrue(line.startsWith("[console] " + PREFIX + "/portal "), line);
		}
	}

	@Test
	void createWritesThePortalFileOnce() throws Exception
	{
		assertEquals("[console] " + PREFIX + "You have created a now portal named §6gate\n", run("console /portal create gate"));
		// A new portal has only name, permission none and destination none; there is no location
		// key yet.
		assertEquals("portal:\n  name: gate\n  permission: none\n  destination: none\n", Files.readString(portal("gate").toPath()));
		assertEquals("[console] " + PREFIX + "§cThe portal §6gate§c does already exist\n", run("console /portal create gate"));
	}

	@Test
	void deleteRemovesTheFileAndThePortal() throws Exception
	{
		run(FINISHED);
		assertTrue(run("alice /portal delete gate").contains("You have removed the portal §6gate"));
		assertFalse(portal("gate").exists());
		// 1 65 1 lay inside gate, so staying put shows the loaded portal went too.
		assertEquals("[bob] world 1 65 1\n", run("bob move world 1 65 1", "bob where"));
		assertTrue(run("alice /portal delete gate").contains("§cThe portal §6gate§c does not exist"));
	}

	@Test
	void listMarksFinishedAndUnfinishedPortals() throws Exception
	{
		run(FINISHED);
		String out = run("alice /portal create draft", "alice /portal list");
		// §a marks gate, which has a destination and both positions, and §c marks draft, which has
		// none.
		assertTrue(out.contains("[alice] " + PREFIX + "§agate\n") && out.contains("[alice] " + PREFIX + "§cdraft\n"), out);
	}

	@Test
	void setworldStoresOnlyALoadedWorld() throws Exception
	{
		run("console /portal create gate");
		assertTrue(run("console /portal setworld gate world_nether").contains("You have set the destionation to §6world_nether"));
		assertEquals("[console] " + PREFIX + "§cThe world §6mars§c does not exist\n", run("console /portal setworld gate mars"));
		assertTrue(Files.readString(portal("gate").toPath()).contains("destination: world_nether"));
		assertTrue(run("console /portal setworld nope world").contains("§cThis portal does not exist"));
	}

	@Test
	void setlocationStoresWhereThePlayerStands() throws Exception
	{
		String out = run("alice perm portal.admin", "alice /portal create gate", "alice move world_nether 5 70 -3", "alice /portal setlocation gate pos1",
			"alice /portal setlocation gate pos3", "alice /portal setlocation nope pos1", "console /portal setlocation gate pos2");
		// Positions are stored as world:x:y:z with block coordinates.
		assertTrue(Files.readString(portal("gate").toPath()).contains("pos1: world_nether:5:70:-3"));
		assertTrue(out.contains("first postion for the portal §6gate") && out.contains("§cPlease check your syntax") && out.contains("§cThis portal does not exist"), out);
		assertTrue(out.endsWith("[console] " + PREFIX + "§cOnly a player can set a position\n"), out);
	}

	@Test
	void withoutPortalAdminNothingHappens() throws Exception
	{
		// Without portal.admin the plug-in sends nothing back and writes no file.
		assertEquals("", run("bob /portal", "bob /portal create gate"));
		assertFalse(portal("gate").exists());
	}

	@Test
	void enteringSendsOnlyPlayersWithThePortalsPermission() throws Exception
	{
		run(FINISHED);
		assertTrue(run("bob move world 1 65 1", "bob where").endsWith("[bob] " + PREFIX + "§aYou have been sent to §6world_nether\n[bob] world_nether 0 64 0\n"));
		// 3 65 1 is past x 2; world_nether 1 65 1 is the wrong world.
		assertEquals("", run("dave move world 3 65 1", "dave move world_nether 1 65 1"));
		Files.writeString(portal("gate").toPath(), Files.readString(portal("gate").toPath()).replace("permission: none", "permission: portal.use"));
		// A new server reads the edited file at start-up.
		server = null;
		// 0 64 2 is on the box's edge, so carl is refused there and stays.
		assertTrue(run("carl move world 0 64 2", "carl where").endsWith("[carl] " + PREFIX + "§cYou do not have the permission to use this portal\n[carl] world 0 64 2\n"));
		assertTrue(run("carl perm portal.use", "carl move world 2 66 0", "carl where").endsWith("[carl] world_nether 0 64 0\n"));
	}
}
