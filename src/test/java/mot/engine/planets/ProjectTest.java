/*
 * Tests planet projects and engine refits against a fresh engine. Before each test the user player
 * Humans gets one planet with 100 population and 50 factories. Projects are set through
 * SetProjectCmd and paid with addProduction or endTurn. The tests check the build cost, the
 * completion that clears the project, and the ValidationError the commands raise.
 */
package mot.engine.planets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

import mot.common.bean.Location;
import mot.common.designs.CraftDesigns;
import mot.common.designs.ShieldDesign;
import mot.common.lang.L;
import mot.common.setup.OptionsFactory;
import mot.common.technology.Technologies;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command.SetProjectCmd;
import mot.engine.command.UpgradeEngineCmd;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftFactory;
import mot.engine.crafts.FleetFactory;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

public class ProjectTest
{
	private Player player;

	private Planet planet;

	@Before
	public void setUp() throws Exception
	{
		// A new engine instance for each test keeps players and stellar objects from carrying over
		// between tests, because every later call goes through MotEngine.instance.
		MotEngine.newInstance();
		player = new UserPlayer("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan", MotEngine.instance.getPlayers()
				.getNextColour());
		MotEngine.instance.getPlayers().add(player);
		SolarSystem ss = new SolarSystem("Sol", new Location(100, 100), "Star");
		MotEngine.instance.getStellarObjects().add(ss);
		planet = new Planet("Sol I", ss, 100, 1.0);
		planet.setOwner(player);
		planet.setPopulation(100);
		planet.setQtyFactories(50);
	}

	@Test
	public void aPaidShieldProjectFitsTheShieldAndASecondOfItsGroupIsRefused() throws Exception
	{
		ShieldDesign shield = new ShieldDesign(Technologies.getShield("Energy10"));
		new SetProjectCmd(planet, shield, 0, player, false).run();
		assertEquals(750, planet.getProject().getCostToBuildOnPlanet());
		assertEquals(13, planet.getTurnsToCompleteProject());
		// One turn of the planet's own output brings production to 60, so the 690 added next makes
		// exactly the 750 cost and completes the shield.
		planet.endTurn();
		assertEquals(60, planet.getProduction());
		planet.addProduction(690);
		assertNull(planet.getProject());
		assertTrue(planet.getShields().contains("Energy10"));
		try
		{
			// With Energy10 fitted, Energy20 is refused with L.oj, which the test treats as a
			// second shield of the same group.
			new SetProjectCmd(planet, new ShieldDesign(Technologies.getShield("Energy20")), 0, player, false).run();
			fail("a second shield of the group was set");
		}
		catch (ValidationError e)
		{
			assertEquals(L.oj, e.getMessage());
		}
	}

	@Test
	public void aRepeatedCraftProjectIsBuiltAgain() throws Exception
	{
		new SetProjectCmd(planet, CraftDesigns.getInstance().get("Scout"), 1, player, false).run();
		int cost = planet.getProject().getCostToBuildOnPlanet();
		// Paying 5 over the cost builds the first Scout and keeps those 5 as production. The
		// quantity of 1 keeps the project for one more build, and after that build the project is
		// cleared.
		planet.addProduction(cost + 5);
		assertEquals(1, player.getCrafts().length);
		assertEquals(5, planet.getProduction());
		planet.addProduction(cost);
		assertEquals(2, player.getCrafts().length);
		assertNull(planet.getProject());
		assertEquals("Scout2", player.getCrafts()[1].getName());
	}

	@Test
	public void theFastestEngineIsFittedToEveryCraftOfAFleetOfItsOwner() throws Exception
	{
		Craft a = CraftFactory.build(CraftDesigns.getInstance().get("Scout"), player, planet.getOrbit());
		Craft b = CraftFactory.build(CraftDesigns.getInstance().get("Coloniser"), player, planet.getOrbit());
		Player other = new UserPlayer("Bears", OptionsFactory.getSetupOptions("Bears"), "Bears", "AirMan", MotEngine.instance.getPlayers()
				.getNextColour());
		player.addTechnology(Technologies.getEngine("Fusion40"));
		try
		{
			// Bears owns neither craft, so the command refuses it before any engine is changed.
			new UpgradeEngineCmd(FleetFactory.create(a, b), other).run();
			fail("another player's fleet was refitted");
		}
		catch (ValidationError e)
		{
			assertEquals(L.notOwnerOfCraft, e.getMessage());
		}
		// The fleet of a is the one FleetFactory.create built from a and b, so one command refits
		// both crafts with Fusion40, the engine just given to their owner.
		new UpgradeEngineCmd(a.getFleet(), player).run();
		assertSame(Technologies.getEngine("Fusion40"), a.getEngine());
		assertSame(Technologies.getEngine("Fusion40"), b.getEngine());
	}
}
