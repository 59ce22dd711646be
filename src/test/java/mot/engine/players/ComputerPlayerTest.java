/*
 * Drives the computer player's mayor, general and diplomacy, and the monster player's Kaan,
 * through their startTurn methods, then checks the orders, tasks, projects and treaties they
 * leave. Every test starts from a fresh engine holding Humans, Bears and the home planet of Bears.
 * Planets are added with planet, crafts with build, and arrive moves a fleet turn by turn. Where a
 * decision rests on a random draw, the test queues a probability with
 * Utils.setNextRandomProbability just before the call that draws it. The queue is cleared before
 * and after each test so no queued draw carries into another test.
 */
package mot.engine.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mot.common.bean.Location;
import mot.common.bean.Nebula;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.designs.ScannerDesign;
import mot.common.setup.OptionsFactory;
import mot.common.technology.Technologies;
import mot.common.util.Utils;
import mot.engine.MotEngine;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftBase;
import mot.engine.crafts.CraftFactory;
import mot.engine.crafts.Fleet;
import mot.engine.crafts.FleetFactory;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.generals.CraftTaskAttack;
import mot.engine.players.generals.CraftTaskDefend;
import mot.engine.relations.PeaceTreaty;
import mot.engine.relations.Relations;

/**
 * The computer player Bears, home at (100,100), plays against the user player Humans: its mayor,
 * general and commander, and the Kaan monsters.
 */
public class ComputerPlayerTest
{
	private ComputerPlayer bears;

	private Player humans;

	private Planet home;

	@Before
	public void setUp() throws Exception
	{
		MotEngine.newInstance();
		Utils.clearNextRandomProbability();
		humans = new UserPlayer("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan", MotEngine.instance.getPlayers().getNextColour());
		MotEngine.instance.getPlayers().add(humans);
		bears = new ComputerPlayer("Bears", OptionsFactory.getSetupOptions("Bears"), "Bears", "AirMan", MotEngine.instance.getPlayers().getNextColour());
		MotEngine.instance.getPlayers().add(bears);
		home = planet("Home", 100, 100, bears);
		home.setPopulation(50);
		home.setQtyFactories(30);
	}

	@After
	public void tearDown()
	{
		Utils.clearNextRandomProbability();
	}

	/**
	 * Makes a one-planet solar system at (x, y), with the planet named after the system plus "-A".
	 * A null owner leaves the planet free for colonising.
	 */
	private static Planet planet(String system, int x, int y, Player owner) throws Exception
	{
		SolarSystem ss = new SolarSystem(system, new Location(x, y), "Star");
		MotEngine.instance.getStellarObjects().add(ss);
		Planet p = new Planet(system + "-A", ss, 100, 1.0);
		p.setOwner(owner);
		return p;
	}

	private static Craft build(String design, Player owner, Planet at) throws Exception
	{
		// The craft starts in the orbit of the given planet.
		return CraftFactory.build(CraftDesigns.getInstance().get(design), owner, at.getOrbit());
	}

	private static Fleet arrive(Fleet fleet) throws Exception
	{
		// Calls move until it returns true, which these tests take as arrival. The loop stops
		// after at most 20 calls, so a fleet that never arrives ends the loop instead of hanging
		// the test.
		for (int i = 0; i < 20 && !fleet.move(); i++)
		{
		}
		return fleet;
	}

	@Test
	public void theMayorSendsAColonyCraftToTheNearestFreePlanetAndGivesEachIdlePlanetAProject() throws Exception
	{
		// Near lies 50 from home and Far lies 200 from home, so the coloniser is sent to Near and
		// Far is left for a new colony craft built at home.
		Planet near = planet("Near", 150, 100, null);
		planet("Far", 300, 100, null);
		Planet poor = planet("Poor", 100, 150, bears);
		poor.setPopulation(10);
		Craft coloniser = build("Coloniser", bears, home);
		// The mayor's random draw in startTurn takes this queued 0.9, so the outcome is the same
		// on every run.
		Utils.setNextRandomProbability(0.9);
		bears.getMayor().startTurn(bears);

		assertEquals(CraftBase.COLONISE, coloniser.getOrder());
		assertSame(near, coloniser.getOrderTarget().getPlanet());
		assertTrue("a colony craft for the far planet", ((CraftDesign)home.getProject().getDesign()).getSpecials().contains("ColonyModule8"));
		// Poor has population 10 against 50 at home, which the assertion message ties to the small
		// Flyer30 hull.
		CraftDesign warship = (CraftDesign)poor.getProject().getDesign();
		assertEquals("a small warship where production is low", "Flyer30", warship.getHull());
		assertTrue(warship.getWeaponBays() != null);
	}

	@Test
	public void theMayorFortifiesAPlanetNowAndThen() throws Exception
	{
		// A draw of 0.1 leads the mayor to set the Photon100 scanner as the project of the home
		// planet.
		Utils.setNextRandomProbability(0.1);
		bears.getMayor().startTurn(bears);
		assertEquals("Photon100", ((ScannerDesign)home.getProject().getDesign()).getScanner().getName());
	}

	@Test
	public void theGeneralGathersAnAttackFleetAndSendsItAgainstAnEnemyPlanet() throws Exception
	{
		Planet enemy = planet("Enemy", 200, 100, humans);
		MotEngine.instance.getRelations().setWar(bears, humans);
		// The three Scouts at home are gathered into one fleet of three, given an attack task
		// against the only enemy planet and sent to it.
		Craft scout = build("Scout", bears, home);
		build("Scout", bears, home);
		build("Scout", bears, home);
		bears.getGeneral().startTurn();

		Fleet fleet = scout.getFleet();
		assertEquals(3, fleet.getSize());
		assertTrue(fleet.getTask() instanceof CraftTaskAttack);
		assertSame(enemy, fleet.getDestination().getPlanet());
		arrive(fleet);
		// Once the fleet is in orbit, the second startTurn gives it a standing order. With a draw
		// of 0.9 that order is an attack rather than a blockade.
		Utils.setNextRandomProbability(0.9);
		bears.getGeneral().startTurn();
		assertEquals("attacks rather than blockades", CraftBase.ATTACK, fleet.getOrder());
		assertSame(enemy, fleet.getOrderTarget().getPlanet());
	}

	@Test
	public void anAttackFleetWithMoreTroopsThanThePlanetInvadesIt() throws Exception
	{
		Planet enemy = planet("Enemy", 200, 100, humans);
		// The invading troops have to exceed this population of 40 for the planet to change hands.
		enemy.setPopulation(40);
		MotEngine.instance.getRelations().setWar(bears, humans);
		build("Scout", bears, home);
		build("Scout", bears, home);
		// The invader carries Marines, which the Scouts lack. After the general's first turn, its
		// fleet is the one that arrive moves to the enemy.
		Craft invader = CraftFactory.build(new CraftDesign("Invader", Technologies.getTechnology("Flyer60"), Technologies.getTechnology("Fusion25"),
				Technologies.getTechnology("Marines")), bears, home.getOrbit());
		bears.getGeneral().startTurn();
		arrive(invader.getFleet());
		Utils.setNextRandomProbability(0.9);
		bears.getGeneral().startTurn();
		assertEquals(CraftBase.INVADE, invader.getFleet().getOrder());

		// The engine's end of turn carries out the invasion order and hands the planet to Bears.
		MotEngine.instance.endTurn();
		assertSame(bears, enemy.getOwner());
	}

	@Test
	public void theGeneralDefendsASystemEnemiesAreBoundForAndReleasesItsCraftOnceTheyAreGone() throws Exception
	{
		MotEngine.instance.getRelations().setWar(bears, humans);
		Planet outpost = planet("Outpost", 100, 300, bears);
		// The raider is built at a free system 200 away and ordered to the home system of Bears,
		// so it counts as an enemy bound there.
		Craft raider = build("Scout", humans, planet("Raiders", 300, 300, null));
		raider.moveTo(home.getSolarSystem().getOrbit());
		Craft defender = build("Scout", bears, outpost);
		bears.getGeneral().startTurn();

		assertTrue(defender.getTask() instanceof CraftTaskDefend);
		assertSame(home.getSolarSystem(), defender.getDestination().getStellarObject());
		// With the raider destroyed no enemy is bound for home, and the next startTurn takes the
		// defend task away from the defender.
		raider.destroy();
		bears.getGeneral().startTurn();
		assertNull(defender.getTask());
	}

	@Test
	public void aDefendTaskReleasesOnlyItsCraftsBeyondTwiceTheEnemiesBoundForItsTarget() throws Exception
	{
		MotEngine.instance.getRelations().setWar(bears, humans);
		Planet outpost = planet("Outpost", 100, 300, bears);
		// This first Scout at the outpost gets no task, so the count below leaves it out.
		build("Scout", bears, outpost);
		build("Scout", humans, planet("Raiders", 300, 300, null)).moveTo(home.getSolarSystem().getOrbit());
		CraftTaskDefend task = new CraftTaskDefend(home.getSolarSystem(), bears);
		for (int i = 0; i < 5; i++)
		{
			Craft defender = build("Scout", bears, outpost);
			defender.setTask(task);
			defender.moveTo(home.getSolarSystem().getOrbit());
		}
		// One enemy is bound for home, so 2 × 1 = 2 of the five defenders keep the task and the
		// other three are released.
		task.assesPosition();
		int kept = 0;
		for (Craft craft : bears.getCrafts())
		{
			kept += (craft.getTask() == task) ? 1 : 0;
		}
		assertEquals(2, kept);
	}

	@Test
	public void aTaskWhoseFleetIsGoneHasNoFleetAndNoCraft() throws Exception
	{
		Craft scout = build("Scout", bears, home);
		CraftTaskAttack task = new CraftTaskAttack(planet("Enemy", 200, 100, humans), bears, 3);
		task.add(scout);
		// Destroying the task's fleet has to empty the task as well: it then reports size 0 and no
		// longer holds the Scout.
		task.getFleet().destroy();
		assertEquals(0, task.getFleetSize());
		assertFalse(task.contains(scout));
	}

	@Test
	public void craftsInAFleetAreBoundForWhereTheFleetGoesAndEnemiesStayingAtASystemAreBoundForIt() throws Exception
	{
		MotEngine.instance.getRelations().setWar(bears, humans);
		Planet enemy = planet("Enemy", 200, 100, humans);
		Fleet fleet = FleetFactory.create(build("Scout", bears, home), build("Scout", bears, home));
		// Both Scouts travel as one fleet that is still at home, so they count toward the enemy
		// system and not toward home.
		fleet.moveTo(enemy.getOrbit());
		// A Humans craft that stays at the enemy system, with no move order, is counted as an
		// enemy moving to that system.
		build("Scout", humans, enemy);
		assertEquals(2, bears.getQtyCraftsWithDestination(enemy.getSolarSystem()));
		assertEquals(0, bears.getQtyCraftsWithDestination(home.getSolarSystem()));
		assertEquals(1, bears.getQtyEnemyCraftMovingTo(enemy.getSolarSystem()));
		assertSame(fleet, bears.getFleetAtWithDest(home.getSolarSystem(), enemy.getSolarSystem())[0]);
	}

	@Test
	public void aKaanAttacksTheNearestOwnedPlanetAndThenMovesOnToAnotherSystem() throws Exception
	{
		Planet first = planet("First", 100, 400, humans);
		planet("Lair", 500, 500, null);
		MonsterPlayer monsters = MotEngine.instance.getMonsterPlayer();
		// One Kaan is dispatched from the nebula at (500, 500) against Humans, and the unowned
		// Lair planet at the same spot is passed over.
		monsters.dispatchKaan(new Nebula("Nebula", new Location(500, 500), 100), new Player[] { humans });
		Craft kaan = monsters.getCrafts()[0];
		// First, at (100, 400), is the only Humans planet, and the Kaan's first turn orders an
		// attack on it.
		monsters.startTurn();
		assertEquals(CraftBase.ATTACK, kaan.getOrder());
		assertSame(first, kaan.getOrderTarget().getPlanet());

		// Up to 50 moves bring the Kaan to First, and its next turn picks the home planet of Bears
		// at (100, 100), in another system.
		for (int i = 0; i < 50 && !kaan.move(); i++)
		{
		}
		monsters.startTurn();
		assertSame(home, kaan.getOrderTarget().getPlanet());
	}

	@Test
	public void aStrongComputerPlayerDeclaresWarOnANeighbourItHasNoTreatyWith() throws Exception
	{
		Relations relations = MotEngine.instance.getRelations();
		planet("Enemy", 200, 100, humans);
		for (int i = 0; i < 4; i++)
		{
			// Four Scouts give Bears the strength the test asks for, yet with a peace treaty in
			// place Bears still declares no war.
			build("Scout", bears, home);
		}
		relations.addTreaty(bears, humans, new PeaceTreaty());
		bears.startTurn();
		assertFalse(relations.isAtWar(bears, humans));

		// Removing the peace treaty is the only change, so the war declared on the next turn
		// follows from its absence.
		relations.removeTreaty(bears, humans, PeaceTreaty.class);
		bears.startTurn();
		assertTrue(relations.isAtWar(bears, humans));
	}
}
