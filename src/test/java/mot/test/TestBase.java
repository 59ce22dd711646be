/*
 * Gives JUnit 3 test cases a shared fixture: fields naming shipped technologies by the role they
 * play in tests, bound by setupConfigs through the Technologies registry, plus builders that add
 * players, solar systems, planets and crafts to MotEngine.instance. Subclasses need an engine
 * instance before calling the builders. They must also call setupConfigs before reading any
 * technology field, since these stay null until then. The assertion helpers compare by name, by
 * identity, by count or by XML form, as noted on each method.
 */
package mot.test;

import java.util.Arrays;

import junit.framework.TestCase;
import mot.common.bean.Location;
import mot.common.designs.CraftDesign;
import mot.common.setup.RaceOptions;
import mot.common.setup.SetupOptions;
import mot.common.technology.Computer;
import mot.common.technology.Engine;
import mot.common.technology.Hull;
import mot.common.technology.Scanner;
import mot.common.technology.Shield;
import mot.common.technology.Special;
import mot.common.technology.Technologies;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;
import mot.engine.MotEngine;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftFactory;
import mot.engine.crafts.Fleet;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.ComputerPlayer;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

/**
 * Base of the game's JUnit 3 tests: the shipped technologies they use, under the roles they play,
 * and helpers that build a small galaxy in the engine running.
 */
public abstract class TestBase extends TestCase
{
	/**
	 * Portrait and race-type names used by subclasses when creating the two sides; the first
	 * player is human, the second bear.
	 */
	protected String portrait = "Humans";
	protected String humanPortrait = "Humans";
	protected String bearPortrait = "Bears";
	protected String firstPlayerType = "Humans";
	protected String secondPlayerType = "Bears";

	protected Hull flyer100, smallMonsterHull, mediumMonsterHull;
	protected Engine fusion25, fusion25x, mediumMonsterEngine;
	protected Computer electronic25, electronic40;
	protected Scanner basicScanner, photon150;
	protected Shield energy10, energy20, advancedShield;
	protected Special colonyModule7, shieldModulatorI, firstSpecial, secondSpecial, thirdSpecial, fourthSpecial, basicSpecial, invaderSpecial,
			upgradeSpecial;
	protected Weapon massDriver2, secondaryWeapon, invasionWeapon, basicWeapon, improvedWeapon, fusionBeam4, timeWarpBeam, detonator;
	protected Technology otherTechnology, extraTechnology;
	/**
	 * The numbered slots alias several named fields: tech2 and tech4 are both fusion25, and tech16
	 * is thirdSpecial.
	 */
	protected Technology tech1, tech2, tech3, tech4, tech5, tech6, tech7, tech8, tech9, tech10, tech11, tech12, tech13, tech14, tech15, tech16,
			tech17;
	protected CraftDesign bearDesign;

	public TestBase(String name)
	{
		super(name);
	}

	/**
	 * Binds the technology fields to the registry's technologies.
	 */
	protected void setupConfigs() throws ApplicationError
	{
		// Fields are named for their role, not their registry name: basicScanner is Photon100,
		// basicSpecial is ColonyModule8, and upgradeSpecial and thirdSpecial are both
		// AugumentedEnginesI.
		flyer100 = Technologies.getHull("Flyer100");
		smallMonsterHull = Technologies.getHull("SmallMonster");
		mediumMonsterHull = Technologies.getHull("MediumMonster");
		fusion25 = Technologies.getEngine("Fusion25");
		fusion25x = Technologies.getEngine("Fusion25x");
		mediumMonsterEngine = Technologies.getEngine("MonsterEngine");
		electronic25 = Technologies.getComputer("Electronic25");
		electronic40 = Technologies.getComputer("Electronic40");
		basicScanner = Technologies.getScanner("Photon100");
		photon150 = Technologies.getScanner("Photon150");
		energy10 = Technologies.getShield("Energy10");
		energy20 = Technologies.getShield("Energy20");
		advancedShield = Technologies.getShield("Deflector1");
		colonyModule7 = Technologies.getSpecial("ColonyModule7");
		shieldModulatorI = Technologies.getSpecial("ShieldModulatorI");
		firstSpecial = Technologies.getSpecial("SpacePods10");
		secondSpecial = Technologies.getSpecial("ShieldModulatorII");
		thirdSpecial = Technologies.getSpecial("AugumentedEnginesI");
		fourthSpecial = Technologies.getSpecial("EnergyAmplifierI");
		basicSpecial = Technologies.getSpecial("ColonyModule8");
		invaderSpecial = Technologies.getSpecial("TroopPods");
		upgradeSpecial = Technologies.getSpecial("AugumentedEnginesI");
		massDriver2 = Technologies.getWeapon("MassDriver2");
		secondaryWeapon = Technologies.getWeapon("Missile10");
		invasionWeapon = Technologies.getWeapon("Marines");
		basicWeapon = Technologies.getWeapon("MassDriver1");
		improvedWeapon = Technologies.getWeapon("LaserBeam");
		fusionBeam4 = Technologies.getWeapon("FusionBeam4");
		timeWarpBeam = Technologies.getWeapon("TimeWarpBeam");
		detonator = Technologies.getWeapon("Detonator");
		otherTechnology = Technologies.getWeapon("Missile6");
		extraTechnology = Technologies.getTechnology("Biology");
		tech1 = Technologies.getHull("Flyer30");
		tech2 = fusion25;
		tech3 = Technologies.getHull("Flyer60");
		tech4 = fusion25;
		tech5 = electronic25;
		tech6 = electronic40;
		tech7 = basicScanner;
		tech8 = energy10;
		tech9 = energy20;
		tech10 = firstSpecial;
		tech11 = massDriver2;
		tech12 = shieldModulatorI;
		tech13 = Technologies.getSpecial("RepairUnitI");
		tech14 = Technologies.getWeapon("IonCannon");
		tech15 = Technologies.getSpecial("Incinerator");
		tech16 = thirdSpecial;
		tech17 = Technologies.getHull("Flyer200");
		// bearDesign is built from tech1 (Flyer30), fusion25 and basicWeapon, so it depends on the
		// lookups above having run first.
		bearDesign = new CraftDesign("BearDesign", tech1, fusion25, basicWeapon);
	}

	/**
	 * A computer player in the engine running.
	 */
	protected ComputerPlayer newPlayer(String name, String type, SetupOptions options, String[] allNames) throws Exception
	{
		// The colour comes from the engine's player list before the player joins it, so each new
		// player takes the colour the list offers next.
		ComputerPlayer player = new ComputerPlayer(name, options, type, null, MotEngine.instance.getPlayers().getNextColour());
		MotEngine.instance.getPlayers().add(player);
		return player;
	}

	/**
	 * A user player in the engine running.
	 */
	protected Player newUserPlayer(String name, String type, String alignment, RaceOptions options) throws Exception
	{
		UserPlayer player = new UserPlayer(name, options, type, alignment, MotEngine.instance.getPlayers().getNextColour());
		MotEngine.instance.getPlayers().add(player);
		return player;
	}

	/**
	 * A solar system in the engine running.
	 */
	protected SolarSystem newSolarSystem(String name, int x, int y)
	{
		SolarSystem ss = new SolarSystem(name, new Location(x, y), "Star");
		MotEngine.instance.getStellarObjects().add(ss);
		return ss;
	}

	/**
	 * A planet of size 100, fully terraformed, owned by the player (or by nobody).
	 */
	protected Planet newPlanet(String name, SolarSystem ss, Player owner) throws ApplicationError
	{
		return newPlanet(name, ss, owner, 100, 1.0);
	}

	/**
	 * A planet owned by the player (or by nobody).
	 */
	protected Planet newPlanet(String name, SolarSystem ss, Player owner, int size, double teraforming) throws ApplicationError
	{
		// Population is not set here; tests that depend on one call setPopulation themselves.
		Planet planet = new Planet(name, ss, size, teraforming);
		planet.setOwner(owner);
		return planet;
	}

	/**
	 * A craft of the design, owned by the player, in orbit of the solar system.
	 */
	protected Craft newCraft(CraftDesign design, Player owner, SolarSystem ss) throws ApplicationError
	{
		// The craft is placed in the solar system's orbit, with the owner passed for both player
		// arguments.
		return CraftFactory.getCraftInstance(design, owner, owner, ss.getOrbit(), false, false);
	}

	protected void assertInRange(String msg, int min, int max, int value)
	{
		// Bounds are inclusive: with min 1 and max 3, a value of 3 passes and 4 fails with "msg: 4
		// is not in 1..3".
		if (value < min || value > max)
		{
			fail(msg + ": " + value + " is not in " + min + ".." + max);
		}
	}

	protected void assertMatching(String msg, String[] names, TechnologyList list)
	{
		// Compares joined strings, so order matters and a null array or null list counts as empty;
		// names {"A", "B"} match a list whose names join to "A, B".
		assertEquals(msg, names == null ? "" : String.join(", ", names), list == null ? "" : list.getNames(", "));
	}

	protected void assertEquivalent(String msg, Technology expected, String actualName)
	{
		// Matches by name only.
		assertEquals(msg, expected.getName(), actualName);
	}

	protected void assertEquivalent(String msg, CraftDesign expected, CraftDesign actual)
	{
		// A null expectation demands a null actual; otherwise the design's own same() decides.
		if (expected == null)
		{
			assertNull(msg, actual);
		}
		else
		{
			assertTrue(msg, expected.same(actual));
		}
	}

	protected void assertEquivalent(CraftDesign expected, CraftDesign actual)
	{
		assertEquivalent("Craft designs differ", expected, actual);
	}

	protected void assertEquivalent(Technology expected, TechnologyList actual)
	{
		// Passes only for a one-entry list whose entry is the very same instance.
		assertNotNull(actual);
		assertEquals(1, actual.getQuantity());
		assertSame(expected, actual.getTechnologyAtIndex(0));
	}

	protected void assertEquivalent(Fleet expected, Fleet[] actual)
	{
		// Counts only: a null expectation accepts a null or empty array, and any other expectation
		// accepts exactly one fleet, whose identity is not checked.
		assertEquals(expected == null ? 0 : 1, actual == null ? 0 : actual.length);
	}

	protected void assertEquivalent(Craft c, Craft[] actual)
	{
		assertSameCrafts(new Craft[] { c }, actual);
	}

	protected void assertEquivalent(Craft c1, Craft c2, Craft[] actual)
	{
		assertSameCrafts(new Craft[] { c1, c2 }, actual);
	}

	protected void assertEquivalent(Craft c1, Craft c2, Craft c3, Craft[] actual)
	{
		assertSameCrafts(new Craft[] { c1, c2, c3 }, actual);
	}

	private void assertSameCrafts(Craft[] expected, Craft[] actual)
	{
		// Order is ignored: lengths must match and every expected craft must appear in actual,
		// compared with equals.
		assertNotNull(actual);
		assertEquals(expected.length, actual.length);
		assertTrue(Arrays.asList(actual).containsAll(Arrays.asList(expected)));
	}

	protected void compareTechnologyLists(TechnologyList a, TechnologyList b)
	{
		// The lists match when they hold the same number of entries and every name in a is found
		// in b; order is ignored.
		assertEquals(a.getQuantity(), b.getQuantity());
		for (int i = 0; i < a.getQuantity(); i++)
		{
			assertTrue(a.getTechnologyAtIndex(i).getName(), b.contains(a.getTechnologyAtIndex(i).getName()));
		}
	}

	protected void compareTechnologyDetails(TechnologyList a, TechnologyList b) throws Exception
	{
		compareTechnologyLists(a, b);
		for (int i = 0; i < a.getQuantity(); i++)
		{
			Technology t = a.getTechnologyAtIndex(i);
			// Beyond names, each technology of a must serialise to the same XML as b's technology
			// of that name.
			assertSameContent(t, b.getTechnology(t.getName()));
		}
	}

	protected void assertSameContent(Object a, Object b) throws ApplicationError
	{
		// Both arguments must be XMLBean instances, or the cast fails; equality means identical
		// XML text.
		assertEquals(toXML((XMLBean)a), toXML((XMLBean)b));
	}

	private static String toXML(XMLBean bean) throws ApplicationError
	{
		// Each bean is written into its own fresh writer, and the resulting text is what gets
		// compared.
		XMLWriter w = new XMLWriter(null, null, null, true);
		bean.toXML(w);
		return w.toString();
	}
}
