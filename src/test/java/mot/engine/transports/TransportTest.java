/*
 * Exercises the transport life cycle on a fresh engine: building transports through a planet
 * project, loading colonists or troops with TransportLoadCmd, and settling or invading on turn
 * ends. setUp registers two players and two solar systems 50 units apart in MotEngine.instance,
 * with a human home world, a human colony, a bear world and an unowned planet. Each test then
 * drives the engine or the humans' TransportManager. Trips from Sol to Far are expected to finish
 * only on the second turn end.
 */
package mot.engine.transports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import mot.common.bean.Location;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.designs.TransportDesign;
import mot.common.setup.OptionsFactory;
import mot.common.vo.TransportVO;
import mot.engine.MotEngine;
import mot.engine.command.CraftOrderCmd;
import mot.engine.command.SetProjectCmd;
import mot.engine.command.TransportLoadCmd;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

public class TransportTest
{
	private Player humans;

	private Player bears;

	private Planet home;

	private Planet colony;

	private Planet free;

	private Planet enemy;

	@Before
	public void setUp() throws Exception
	{
		// Replaces the engine singleton so nothing from an earlier test carries over; all objects
		// below register into the new instance.
		MotEngine.newInstance();
		humans = new UserPlayer("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan", MotEngine.instance.getPlayers()
				.getNextColour());
		bears = new UserPlayer("Bears", OptionsFactory.getSetupOptions("Bears"), "Bears", "AirMan", MotEngine.instance.getPlayers().getNextColour());
		MotEngine.instance.getPlayers().add(humans);
		MotEngine.instance.getPlayers().add(bears);
		SolarSystem sol = new SolarSystem("Sol", new Location(100, 100), "Star");
		SolarSystem far = new SolarSystem("Far", new Location(150, 100), "Star");
		MotEngine.instance.getStellarObjects().add(sol);
		MotEngine.instance.getStellarObjects().add(far);
		// Home's 100 supplies every load, the colony starts at 20, the bears defend with 50, and
		// Sol II starts unowned and empty.
		home = planet("Sol I", sol, humans, 100);
		free = planet("Sol II", sol, null, 0);
		colony = planet("Far I", far, humans, 20);
		enemy = planet("Far II", far, bears, 50);
	}

	private static Planet planet(String name, SolarSystem ss, Player owner, int population) throws Exception
	{
		Planet p = new Planet(name, ss, 100, 1.0);
		p.setOwner(owner);
		p.setPopulation(population);
		return p;
	}

	@Test
	public void colonistsLoadOntoBuiltTransportsAndJoinTheTargetAfterTheJourney() throws Exception
	{
		new SetProjectCmd(home, new TransportDesign(), 1, humans, false).run();
		// Paying the build cost twice is expected to finish two transports.
		home.addProduction(TransportDesign.getCostToBuild());
		home.addProduction(TransportDesign.getCostToBuild());
		TransportManager manager = humans.getTransportManagerNotNull();
		assertEquals(2, manager.getQtyFreeTransports());

		new TransportLoadCmd(home, colony, 20, humans, false).run();
		// The loads total 30: the test expects 25 in transport 0 and 5 in transport 1, with home
		// falling from 100 to 70.
		StateUpdateCommandResult result = (StateUpdateCommandResult)new TransportLoadCmd(home, colony, 10, humans, false).run();
		assertEquals(25, manager.getTransports()[0].getTask().getQty());
		assertEquals(5, manager.getTransports()[1].getTask().getQty());
		assertEquals(70, home.getPopulation(), 0);
		TransportVO vo = (TransportVO)Arrays.stream(result.getStateUpdates()).filter(u -> u instanceof TransportVO).findFirst().get();
		assertEquals(TransportVO.CONTENT_TYPE_COLONISTS, vo.getTaskContent());

		MotEngine.instance.endTurn();
		assertEquals(2, manager.getTransportsInUse().length);
		// Mid-journey both transports are busy and the colony is still below 20 + 30 = 50.
		assertTrue(colony.getPopulation() < 30);
		MotEngine.instance.endTurn();
		// Once no transport has a task this returns null, not an empty array.
		assertNull(manager.getTransportsInUse());
		assertTrue(colony.getPopulation() >= 50);
		assertSame(colony, manager.getTransports()[0].getOrbit().getPlanet());
	}

	@Test
	public void troopsOutnumberingTheDefenceTakeThePlanetAndTheSurvivorsSettle() throws Exception
	{
		new Transport("T", humans, home.getOrbit());
		// The true flag loads 9 troops instead of colonists; with a null target the transport is
		// then steered by hand.
		new TransportLoadCmd(home, null, 9, humans, true).run();
		Transport t = humans.getTransportManagerNotNull().getTransportsInUse()[0];
		assertEquals(TransportVO.CONTENT_TYPE_TROOPS, t.getTask().getContent());
		t.moveTo(enemy.getOrbit());
		humans.getTransportManagerNotNull().endTurn();
		// The bears still hold the planet after one turn end and lose it on the second, leaving a
		// population of 54.
		assertSame(bears, enemy.getOwner());
		humans.getTransportManagerNotNull().endTurn();
		assertSame(humans, enemy.getOwner());
		assertEquals(54, enemy.getPopulation(), 0);
		assertNull(t.getTask());
	}

	@Test
	public void troopsNoMoreThanTheDefenceAreLost() throws Exception
	{
		Transport t = new Transport("T", humans, colony.getOrbit());
		// Five troops leave home at once (100 to 95); against 50 defenders they are lost and the
		// planet is unchanged.
		new TransportTaskInvade(t, home, enemy, 5);
		humans.getTransportManagerNotNull().endTurn();
		humans.getTransportManagerNotNull().endTurn();
		assertNull(t.getTask());
		assertSame(bears, enemy.getOwner());
		assertEquals(50, enemy.getPopulation(), 0);
		assertEquals(95, home.getPopulation(), 0);
	}

	@Test
	public void colonistsMovedByHandToAFreePlanetSettleIt() throws Exception
	{
		Transport t = new Transport("T", humans, colony.getOrbit());
		// Without a target, the transport at the colony is fetched to home to load 12 colonists.
		new TransportLoadCmd(home, null, 12, humans, false).run();
		assertSame(home, t.getOrbit().getPlanet());
		humans.getTransportManagerNotNull().endTurn();
		// After a turn end it still counts as a colonist carrier with room left at home.
		assertSame(t, humans.getTransportManagerNotNull().getMoveColonistsTransportWithSpareCapacityAt(home, false));
		t.moveTo(free.getOrbit());
		humans.getTransportManagerNotNull().endTurn();
		assertSame(humans, free.getOwner());
		assertEquals(12, free.getPopulation(), 0);
	}

	@Test
	public void anEmptyTransportOrderedToAPlanetGoesThere() throws Exception
	{
		Transport t = new Transport("T", humans, home.getOrbit());
		new CraftOrderCmd(t, humans, colony.getOrbit(), null).run();
		humans.getTransportManagerNotNull().endTurn();
		humans.getTransportManagerNotNull().endTurn();
		assertSame(colony, t.getOrbit().getPlanet());
	}
}
