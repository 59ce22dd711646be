/*
 * Builds small games through MotFactory.create and checks the engine's rules on new players,
 * research, craft movement, fleets and treaties. Each test makes its own engine, either with
 * newGame or with MotEngine.newInstance and hand-built solar systems, and reaches it through
 * MotEngine.instance.
 */
package mot.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mot.common.bean.Location;
import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.Size;
import mot.common.designs.CraftDesigns;
import mot.common.setup.OptionsFactory;
import mot.common.technology.Technology;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftFactory;
import mot.engine.crafts.Fleet;
import mot.engine.crafts.FleetFactory;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.ComputerPlayer;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;
import mot.engine.relations.PeaceTreaty;
import mot.engine.setup.MotFactory;

public class NewGameTest
{
	private static MotEngine newGame() throws Exception
	{
		NewGameUserPlayerData[] players = { new NewGameUserPlayerData("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan") };
		// Only one user player is asked for, but the tests below expect a computer player in
		// second place as well.
		return MotFactory.create(false, false, 1.0, null, 40, 1, new Size(600, 600), players, false);
	}

	@Test
	public void aNewGameGivesEachPlayerAHomeThatFeedsItsResearch() throws Exception
	{
		MotEngine engine = newGame();
		assertSame(engine, MotEngine.getInstance());
		Player[] players = engine.getPlayers().getPlayers();
		assertEquals(2, players.length);
		assertTrue(players[0] instanceof UserPlayer);
		assertTrue(players[1] instanceof ComputerPlayer);
		assertNotSame(players[0].getColor(), players[1].getColor());
		for (Player p : players)
		{
			Planet home = p.getPlanets()[0];
			assertEquals(1, p.getPlanets().length);
			assertEquals("Photon100", home.getScanners().getNames(", "));
			assertEquals(2, p.getCrafts().length);
			// No monster craft is in or around a home system at the start.
			assertEquals(0, engine.getMonsterPlayer().getCraftsAt(home.getSolarSystem(), true, true).length);
			assertTrue(home.getSolarSystem().hasVisited(p));
		}
		Player human = players[0];
		Technology first = human.getResearchProject().getTechnology();
		Planet home = human.getPlanets()[0];
		// Turns end on the home planet only, up to 100 of them, until the research project
		// changes; the first technology must then be discovered and the new project not yet.
		for (int turn = 0; turn < 100 && human.getResearchProject().getTechnology() == first; turn++)
		{
			home.endTurn();
		}
		assertTrue(human.hasDiscovered(first));
		assertFalse(human.hasDiscovered(human.getResearchProject().getTechnology()));
	}

	@Test
	public void aCraftReachesItsDestinationAtItsSpeedAndAFleetEndsWithItsLastCraft() throws Exception
	{
		// A fresh engine with no galaxy, so the solar systems below are built by hand.
		MotEngine.newInstance();
		Player player = new UserPlayer("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan",
				MotEngine.instance.getPlayers().getNextColour());
		SolarSystem from = new SolarSystem("From", new Location(100, 100), "Star");
		SolarSystem to = new SolarSystem("To", new Location(160, 180), "Star");
		Craft scout = CraftFactory.build(CraftDesigns.getInstance().get("Scout"), player, from.getOrbit());
		Craft other = CraftFactory.build(CraftDesigns.getInstance().get("Scout"), player, from.getOrbit());
		// A second craft of the same design is named with the next number.
		assertEquals("Scout2", other.getName());

		// The systems lie 100 apart, as the offsets 60 and 80 form a 60-80-100 triangle.
		scout.moveTo(to.getOrbit());
		// On the first move the craft leaves orbit and has a destination; move answers false on
		// three turns and true on the fourth, when it enters the target orbit and the destination
		// is cleared.
		assertFalse(scout.move());
		assertNull(scout.getOrbit());
		assertNotNull(scout.getDestination());
		assertFalse(scout.move());
		assertFalse(scout.move());
		assertTrue(scout.move());
		assertSame(to, scout.getOrbitStellarObject());
		assertNull(scout.getDestination());

		Fleet fleet = FleetFactory.create(scout, other);
		assertSame(fleet, player.getFleet()[0]);
		fleet.remove(scout);
		other.destroy();
		// Once one craft has left the fleet and the other is destroyed, the player has no fleet at
		// all and answers null, not an empty array.
		assertNull(player.getFleet());
		assertNull(other.getFleet());
		assertSame(scout, player.getCrafts()[0]);
		// A destroyed craft is also gone from the engine's craft list.
		assertNull(MotEngine.instance.getCrafts().getCraft("Scout2"));
	}

	@Test
	public void warEndsTheTreatiesOfAPairAndATreatyEndsTheirWar() throws Exception
	{
		MotEngine engine = newGame();
		Player a = engine.getPlayers().getPlayers()[0];
		Player b = engine.getPlayers().getPlayers()[1];
		engine.getRelations().addTreaty(a, b, new PeaceTreaty());
		// War declared from either side ends the pair's peace treaty, and a treaty added from
		// either side ends their war.
		engine.getRelations().setWar(b, a);
		assertTrue(engine.getRelations().isAtWar(a, b));
		assertNull(engine.getRelations().getTreaty(a, b, PeaceTreaty.class));
		engine.getRelations().addTreaty(b, a, new PeaceTreaty());
		assertFalse(engine.getRelations().isAtWar(a, b));
		assertNotNull(engine.getRelations().getTreaty(a, b, PeaceTreaty.class));
	}
}
