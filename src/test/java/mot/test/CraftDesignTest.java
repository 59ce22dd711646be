/*
 * Checks how craft designs are built and validated. Computer designers pick hulls, engines,
 * weapons and extras from a player's technologies, and monster factories equip monster crafts. The
 * AddCraftDesign and SetProjectCmd commands reject designs with missing parts, or with technology
 * that is neither discovered nor held in salvage. Each test starts from a new engine made in
 * setUp, then calls one of the createMap helpers, which fill the shared player, solar system and
 * planet fields the test reads. Salvage tests trace how stored salvage lowers a project's build
 * cost and is used up. Upgrade tests follow crafts as they leave the player while a
 * ProjectCraftUpgrade runs and come back rebuilt when the planet finishes it.
 */
package mot.test;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import mot.common.designs.CraftDesign;
import mot.common.designs.CraftUpgradeDesign;
import mot.common.designs.WeaponBayDesign;
import mot.common.setup.OptionsFactory;
import mot.common.setup.RaceOptions;
import mot.common.setup.SetupOptions;
import mot.common.technology.TechnologyBundle;
import mot.common.technology.WeaponBundle;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.adapter.CraftVOAdapter;
import mot.engine.command.AddCraftDesign;
import mot.engine.command.SetProjectCmd;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftFactory;
import mot.engine.crafts.FleetFactory;
import mot.engine.planets.Planet;
import mot.engine.planets.Project;
import mot.engine.planets.ProjectCraft;
import mot.engine.planets.ProjectCraftUpgrade;
import mot.engine.planets.SolarSystem;
import mot.engine.players.ComputerPlayer;
import mot.engine.players.CraftDesignerFactory;
import mot.engine.players.CraftDesignerInvader;
import mot.engine.players.CraftDesignerMilitary;
import mot.engine.players.MonsterPlayer;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;
import mot.engine.setup.MonsterFactory;
import mot.engine.setup.MonsterFactoryMedium;
import mot.engine.setup.MonsterFactorySmall;

/**
 * JUnit 3 test of craft design: computer designers for colony, military and invader crafts,
 * monster crafts, the AddCraftDesign and SetProjectCmd checks, salvage cost cuts and craft
 * upgrades. Technology fields such as flyer100 or fusion25 and the player types firstPlayerType
 * and secondPlayerType come from TestBase.
 */
public class CraftDesignTest extends TestBase {

	/**
	 * These stay null until a createMap helper runs; the second system, player and planet are set
	 * only by createMapWithUserPlayerAndComputerPlayer, and the monster test sets none of them.
	 */
	private SolarSystem solarSystem;
	private SolarSystem secondSolarSystem;
	private Player player;
	private Player secondPlayer;

	private Planet planet;
	private Planet secondPlanet;
	
	/**
	 * Builds the JUnit 3 suite from the public test methods of this class; the logger is cleared
	 * and taken out of in-memory mode before any test runs.
	 */
	public static Test suite() {
		Logger.clearContents();
		Logger.setInMemory(false);
	    return new TestSuite(CraftDesignTest.class);
	}
	
	public CraftDesignTest(String name) {
	    super(name);
	}
	
	/**
	 * JUnit calls this before each test method, so every test gets a new engine from
	 * MotEngine.newInstance(); the tests later reach it through MotEngine.instance for the date,
	 * the craft list and the monster player. setupConfigs comes from TestBase.
	 */
	protected void setUp() throws ApplicationError {
		MotEngine.newInstance();
		setupConfigs();
		Logger.setDebug();
	}	
	
	/**
	 * Builds a one-planet map owned by a player of firstPlayerType; the tests that call this cast
	 * the player to ComputerPlayer, so that type has to yield one. The options argument only
	 * reaches the RaceOptions constructor, and every caller passes null. Population 100 and 50
	 * factories set the production that the turn counts and design choices in the tests are
	 * measured against.
	 */
	public void createMapWithComputerPlayer( SetupOptions options) throws Exception {
		// Only the first race gets a player here, yet the whole array is passed to newPlayer.
		String[] races = new String[] { "Humans", "Bears" };
		SetupOptions setupOptions = OptionsFactory.getGeneralOptions();
		RaceOptions raceOptions = new RaceOptions(races[0], options, setupOptions);

		player = newPlayer(races[0], firstPlayerType, raceOptions, races);

		solarSystem = newSolarSystem("SS1", 100, 100);
		planet = newPlanet("SS1-A", solarSystem, player);
		planet.setPopulation(100);
		planet.setQtyFactories(50);
	}
	
	/**
	 * Same map as the computer-player helper, but the player comes from newUserPlayer with a null
	 * third argument, and the command tests cast it to UserPlayer.
	 */
	public void createMapWithUserPlayer( SetupOptions options) throws Exception {
		String[] races = new String[] { "Humans", "Bears" };
		SetupOptions setupOptions = OptionsFactory.getGeneralOptions();
		RaceOptions raceOptions = new RaceOptions(races[0], options, setupOptions);

		player = newUserPlayer(races[0], firstPlayerType, null, raceOptions);

		solarSystem = newSolarSystem("SS1", 100, 100);
		planet = newPlanet("SS1-A", solarSystem, player);
		planet.setPopulation(100);
		planet.setQtyFactories(50);
	}	
	
	/**
	 * Builds two one-planet systems, SS1 owned by player and SS2 owned by secondPlayer, each
	 * planet with population 100 and 50 factories. Both players come from newUserPlayer and share
	 * raceOptions built for races[0]. The upgrade tests need secondPlayer as the origin of crafts
	 * that player owns.
	 */
	public void createMapWithUserPlayerAndComputerPlayer( SetupOptions options) throws Exception {
		String[] races = new String[] { "Humans", "Bears" };
		SetupOptions setupOptions = OptionsFactory.getGeneralOptions();
		RaceOptions raceOptions = new RaceOptions(races[0], options, setupOptions);

		player = newUserPlayer(races[0], firstPlayerType, null, raceOptions);
		secondPlayer = newUserPlayer(races[1], secondPlayerType, null, raceOptions);

		solarSystem = newSolarSystem("SS1", 100, 100);
		planet = newPlanet("SS1-A", solarSystem, player);
		planet.setPopulation(100);
		planet.setQtyFactories(50);
		
		secondSolarSystem = newSolarSystem("SS2", 100, 100);
		secondPlanet = newPlanet("SS2-A", secondSolarSystem, secondPlayer);
		secondPlanet.setPopulation(100);
		secondPlanet.setQtyFactories(50);
	}	
		
	
	/**
	 * Checks the colony designer from the computer player's mayor. With the starting technology it
	 * picks ColonyModule8 and Fusion25. After new technology arrives it keeps returning the
	 * earlier design until time passes or the designs are flushed.
	 */
	public void testCraftDesignFactoryForColonyCrafts() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testCraftDesignFactoryForColonyCrafts() *************************");
		createMapWithComputerPlayer(null);
		
		ComputerPlayer computerPlayer = (ComputerPlayer)player;
		CraftDesignerFactory factory = computerPlayer.getMayor().getCraftDesignerFactory();
		
		// The first argument is null in every call in this test.
		CraftDesign design = factory.getNextColonyCraftToBuild(null, computerPlayer);
		assertTrue("Has best colony module", design.getSpecials().contains("ColonyModule8"));
		assertEquals("Has best engine", design.getEngine(), ( "Fusion25"));
		assertTrue("Not overfilled", design.getRemainingSpace()>=0);	
		
		// Level up
		player.addTechnology(colonyModule7);
		player.addTechnology(fusion25x);
		player.addTechnology(flyer100);
		
		// These space figures back the later expectation that Flyer60, not Flyer100, is the
		// smallest hull that holds the ColonyModule7 design.
		assertEquals("Have correct values", 100, flyer100.getSpace());
		assertEquals("Have correct values", 40, colonyModule7.getSpace());
		
		// Adding technology alone does not change the answer: the factory still hands back the
		// ColonyModule8 design it built before.
		assertTrue("Design has not been updated", factory.getNextColonyCraftToBuild(null, computerPlayer).getSpecials().contains("ColonyModule8"));
		
		// Moving the date forward by 21 is what the test relies on to get a fresh colony design;
		// the assert just before shows the old ColonyModule8 design is still returned without it.
		MotEngine.instance.setDate(MotEngine.instance.getDate() + 20 + 1);
		
		design = factory.getNextColonyCraftToBuild(null, computerPlayer);
		assertTrue("Has best colony module", design.getSpecials().contains("ColonyModule7"));
		assertEquals("Has best engine", design.getEngine(), ("Fusion25x"));
		assertEquals("Has smallest hull that is big enough", design.getHull(), ("Flyer60"));
		assertTrue("Not overfilled", design.getRemainingSpace()>=0);
		
		// With enough travel distance the basic engine is used again.
		int originalTravelDistance = fusion25.getMaxTravelDistance();
		fusion25.setMaxTravelDistance(originalTravelDistance + 300);
		// Dropping the stored designs makes the next call build a new one at once, without waiting
		// for the date to move.
		factory.flushCraftDesigns();
		
		design = factory.getNextColonyCraftToBuild(null, computerPlayer);
		assertEquals("Has basic colony module", design.getEngine(), ("Fusion25"));
		fusion25.setMaxTravelDistance(originalTravelDistance);
	}
	
	
	/**
	 * Drives CraftDesignerMilitary directly. Each case changes its three numeric arguments or the
	 * player's technologies, then checks the hull, engine, weapons, extras and free space of the
	 * result.
	 */
	public void testCraftDesignFactoryForMilitaryCrafts() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testCraftDesignFactoryForMilitaryCrafts() *************************");
		createMapWithComputerPlayer(null);
		
		ComputerPlayer computerPlayer = (ComputerPlayer)player;
		CraftDesignerMilitary designer = new CraftDesignerMilitary();
		player.addTechnology(flyer100);
		
		// With arguments 2, 0, 0 the designer returns a Flyer30 hull with five MassDriver1 weapons
		// and no computer, scanner, special or shield, even though Flyer100 is already known.
		CraftDesign design = designer.designCraft(computerPlayer, 2, 0, 0);
		design.log("Test");
		assertEquals("Has correct hull", "Flyer30", design.getHull());
		assertEquals("Has correct engine", "Fusion25", design.getEngine());
		assertEquals("Has correct weapon", 5, design.getWeaponBays().getQtyWeapons());
		assertTrue("Has correct weapon", design.getWeaponBays().contains("MassDriver1"));
		assertNull("Has correct computer", design.getComputers());
		assertNull("Has correct scanner", design.getScanners());
		assertNull("Has correct special", design.getSpecials());
		assertNull("Has correct shield", design.getShields());
		assertTrue("Craft Design is not overfilled", design.getRemainingSpace()>=0);
		// Making the design the planet's project lets the test read how many turns this planet
		// needs to build it; with population 100 and 50 factories the expected figure is 14.
		planet.setProject(new ProjectCraft(design, planet));
		assertEquals("Hull should be built in less than 10 turns", 14, planet.getTurnsToCompleteProject());
		
		// With a first argument of 1 the designer moves up to Flyer60, adds the Photon100 scanner
		// and doubles the weapon count to ten.
		design = designer.designCraft(computerPlayer, 1, 0, 0);
		design.log("Test");
		assertEquals("Has correct hull", "Flyer60", design.getHull());
		assertEquals("Has correct engine", "Fusion25", design.getEngine());
		assertEquals("Has correct scanner", "Photon100", design.getScannerTechs().getAllAsArray(true)[0].getName());
		assertTrue("Has correct weapon", design.getWeaponBays().contains("MassDriver1"));
		assertEquals("Has correct weapon", 10, design.getWeaponBays().getQtyWeapons());
		assertNull("Has correct computer", design.getComputers());
		assertNull("Has correct special", design.getSpecials());
		assertNull("Has correct shield", design.getShields());
		assertTrue("Craft Design is not overfilled", design.getRemainingSpace()>=0);
		planet.setProject(new ProjectCraft(design, planet));
		assertTrue("Hull should be built in less than 25 turns", planet.getTurnsToCompleteProject()<35);

		// The next design is expected to gain a computer, a shield and a special from this batch,
		// while basicScanner does not displace Photon100 and the MassDriver1 count falls from ten
		// to five.
		player.addTechnology(basicScanner);
		player.addTechnology(energy10);
		player.addTechnology(shieldModulatorI);
		player.addTechnology(electronic25);

		design = designer.designCraft(computerPlayer, 1, 0, 0);
		design.log("Test");
		assertEquals("Has correct hull", "Flyer60", design.getHull());
		assertEquals("Has correct engine", "Fusion25", design.getEngine());
		assertEquals("Has correct computer", ( "Electronic25"), design.getComputerTechs().getAllAsArray(true)[0].getName());
		assertEquals("Has correct scanner", "Photon100", design.getScannerTechs().getAllAsArray(true)[0].getName());
		assertEquals("Has correct special", ( "ShieldModulatorI"), design.getSpecialTechs().getAllAsArray(true)[0].getName());
		assertEquals("Has correct shield", ( "Energy10"), design.getShieldTechs().getAllAsArray(true)[0].getName());
		assertTrue("Has correct weapon", design.getWeaponBays().contains("MassDriver1"));
		assertEquals("Has correct weapon", 5, design.getWeaponBays().getQtyWeapons());
		assertTrue("Craft Design is not overfilled", design.getRemainingSpace()>=0);

		// After this batch the expected design takes Fusion25x, Electronic40, Photon150 and
		// MassDriver2 and holds two specials, listed in the order SpacePods10, ShieldModulatorII.
		player.addTechnology(massDriver2);
		player.addTechnology(fusion25x);
		player.addTechnology(electronic40);
		player.addTechnology(photon150);
		player.addTechnology(energy10);
		player.addTechnology(firstSpecial);
		player.addTechnology(basicSpecial);
		player.addTechnology(fourthSpecial);
		player.addTechnology(thirdSpecial);
		player.addTechnology(otherTechnology);
		player.addTechnology(secondSpecial);
		
		design = designer.designCraft(computerPlayer, 1, 0, 0);
		design.log("Test");
		assertEquals("Has correct hull", "Flyer60", design.getHull());
		assertEquals("Has incorrect engine", "Fusion25x", design.getEngine());
		assertEquals("Has correct computer", ( "Electronic40"), design.getComputerTechs().getAllAsArray(true)[0].getName());
		assertEquals("Has correct scanner", "Photon150", design.getScannerTechs().getAllAsArray(true)[0].getName());
		assertEquals("Has correct special", 2, design.getSpecialTechs().getAllAsArray(true).length);
		assertEquals("Has correct special", ( "SpacePods10"), design.getSpecialTechs().getAllAsArray(true)[0].getName());
		assertEquals("Has correct special", ( "ShieldModulatorII"), design.getSpecialTechs().getAllAsArray(true)[1].getName());
		assertEquals("Has correct shield", ( "Energy10"), design.getShieldTechs().getAllAsArray(true)[0].getName());
		assertTrue("Has correct weapon", design.getWeaponBays().contains("MassDriver2"));
		assertEquals("Has correct weapon", 5, design.getWeaponBays().getQtyWeapons());
		assertTrue("Craft Design is overfilled", design.getRemainingSpace()>=0);

		// Arguments 0, 0.20, 0.20 give the Flyer100 hull with four specials; the two new ones,
		// AugumentedEnginesI and EnergyAmplifierI, follow the two from the previous design.
		design = designer.designCraft(computerPlayer, 0, 0.20, 0.20);
		design.log("Test");
		assertEquals("Has correct hull", "Flyer100", design.getHull());
		assertEquals("Has incorrect engine", "Fusion25x", design.getEngine());
		assertEquals("Has correct computer", ( "Electronic40"), design.getComputerTechs().getAllAsArray(true)[0].getName());
		assertEquals("Has correct scanner", "Photon150", design.getScannerTechs().getAllAsArray(true)[0].getName());
		assertEquals("Has correct special", 4, design.getSpecialTechs().getAllAsArray(true).length);
		assertEquals("Has correct special", ( "SpacePods10"), design.getSpecialTechs().getAllAsArray(true)[0].getName());
		assertEquals("Has correct special", ( "ShieldModulatorII"), design.getSpecialTechs().getAllAsArray(true)[1].getName());
		assertEquals("Has correct special", ( "AugumentedEnginesI"), design.getSpecialTechs().getAllAsArray(true)[2].getName());
		assertEquals("Has correct special", ( "EnergyAmplifierI"), design.getSpecialTechs().getAllAsArray(true)[3].getName());
		assertEquals("Has correct shield", ( "Energy10"), design.getShieldTechs().getAllAsArray(true)[0].getName());
		// A single bay holds all eight weapons; getDistinct then groups them by technology with a
		// quantity, giving one Missile6 followed by seven MassDriver2.
		WeaponBayDesign[] bays = design.getWeaponBays().getBaysAsArray();
		assertEquals("Has correct weapon", 1, bays.length);
		assertEquals("Has correct weapon", 8, bays[0].getWeaponsList().getWeapons().length);
		assertTrue("Has correct weapon", design.getWeaponBays().contains("MassDriver2"));
        TechnologyBundle[] distinct = design.getWeaponBays().getAllWeaponsAsList().getDistinct();
        assertEquals("Has correct weapon", ( "Missile6"), distinct[0].getTechnology().getName());
        assertEquals("Has correct weapon", 1, distinct[0].getQty());
        assertEquals("Has correct weapon", ( "MassDriver2"), distinct[1].getTechnology().getName());
        assertEquals("Has correct weapon", 7, distinct[1].getQty());
		assertTrue("Craft Design is overfilled", design.getRemainingSpace()>=0);

		// From here the checks compare against the TestBase technology objects instead of names.
		// The design is expected to add advancedShield as a second shield, put one secondaryWeapon
		// first among the distinct weapons and drop MassDriver2 from seven to five.
		computerPlayer.addTechnology(secondaryWeapon);
		computerPlayer.addTechnology(extraTechnology);
		computerPlayer.addTechnology(advancedShield);
		design = designer.designCraft(computerPlayer, 0, 0.20, 0.20);
		design.log("Test");
		assertEquivalent("Has incorrect engine", fusion25x, design.getEngine());
		assertEquals("Has correct computer", electronic40, design.getComputerTechs().getAllAsArray(true)[0]);
		assertEquals("Has correct scanner", photon150, design.getScannerTechs().getAllAsArray(true)[0]);
		assertEquals("Has correct special", 4, design.getSpecialTechs().getAllAsArray(true).length);
		assertEquals("Has correct special", firstSpecial, design.getSpecialTechs().getAllAsArray(true)[0]);
		assertEquals("Has correct special", secondSpecial, design.getSpecialTechs().getAllAsArray(true)[1]);
		assertEquals("Has correct special", thirdSpecial, design.getSpecialTechs().getAllAsArray(true)[2]);
		assertEquals("Has correct special", fourthSpecial, design.getSpecialTechs().getAllAsArray(true)[3]);
		assertEquals("Has correct shield", energy10, design.getShieldTechs().getAllAsArray(true)[0]);
		assertEquals("Has correct shield", advancedShield, design.getShieldTechs().getAllAsArray(true)[1]);
		assertTrue("Has correct weapon", design.getWeaponBays().contains(massDriver2));
        TechnologyBundle[] distinctTechs = design.getWeaponBays().getAllWeaponsAsList().getDistinct();
		assertEquals("Has correct weapon", secondaryWeapon, distinctTechs[0].getTechnology());
		assertEquals("Has correct weapon", 1, distinctTechs[0].getQty());
		assertEquals("Has correct weapon", massDriver2, distinctTechs[1].getTechnology());
		assertEquals("Has correct weapon", 5, distinctTechs[1].getQty());
		assertTrue("Craft Design is overfilled", design.getRemainingSpace()>=0);
	}
			
	/**
	 * Checks CraftDesignerInvader. It returns null until the player knows invasionWeapon, then
	 * fills the hull with a weapon mix whose counts shift as planet production, extras and better
	 * weapons change.
	 */
	public void testCraftDesignFactoryForInvaderCrafts() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testCraftDesignFactoryForInvaderCrafts() *************************");
		createMapWithComputerPlayer(null);
		
		ComputerPlayer computerPlayer = (ComputerPlayer)player;
		CraftDesignerInvader designer = new CraftDesignerInvader(); 
		player.addTechnology(flyer100);
		
		// With the starting technology plus Flyer100 the invader designer gives null, and knowing
		// secondaryWeapon is still not enough.
		CraftDesign design = designer.designCraft(computerPlayer);
		assertEquivalent("Cannot build Invader", null, design);
		
		computerPlayer.addWeapon(secondaryWeapon);
		design = designer.designCraft(computerPlayer);
		assertEquivalent("Cannot build Invader", null, design);
		
		// Once invasionWeapon is known a design appears: Flyer60 with one secondaryWeapon and one
		// invasionWeapon and no extras.
		computerPlayer.addWeapon(invasionWeapon);
		design = designer.designCraft(computerPlayer);
        // One bundle per weapon technology with its count; the asserts rely on secondaryWeapon
        // coming before invasionWeapon in this array.
        WeaponBundle[] distinctWeapons = design.getDistinctWeapons();
		design.log("Test");
		assertEquals("Has correct hull", "Flyer60", design.getHull());
		assertEquals("Has correct engine", "Fusion25", design.getEngine());
		assertEquals("Has correct weapon", 2, distinctWeapons.length);
		assertEquals("Has correct weapon", secondaryWeapon, distinctWeapons[0].getTechnology());
		assertEquals("Has correct weapon", 1, distinctWeapons[0].getQty());
		assertEquals("Has correct weapon", invasionWeapon, distinctWeapons[1].getTechnology());
		assertEquals("Has correct weapon", 1, distinctWeapons[1].getQty());
		assertEquals("Has correct computer", null, design.getComputers());
		assertEquals("Has correct scanner", null, design.getScanners());
		assertEquals("Has correct special", null, design.getSpecials());
		assertEquals("Has correct shield", null, design.getShields());
		
		// flyer100 was already added earlier, so what changes before the next design is the
		// planet's rise to 100 factories and population 200. The log line records the production
		// output and the hull's build cost side by side, and the next assert expects the Flyer100
		// hull.
		computerPlayer.addTechnology(flyer100);
		planet.setQtyFactories(100);
		planet.setPopulation(200);
		Logger.logDebug("Planet Production = "+planet.getProductionOutput()+ " hull cost="+flyer100.getCostToBuild());
		design = designer.designCraft(computerPlayer);
        distinctWeapons = design.getDistinctWeapons();
		design.log("Test");
		assertEquals("Has correct hull", "Flyer100", design.getHull());
		assertEquals("Has correct engine", "Fusion25", design.getEngine());
		assertEquals("Has correct weapon", 3, distinctWeapons.length);
		assertEquals("Has correct weapon", secondaryWeapon, distinctWeapons[0].getTechnology());
		assertEquals("Has correct weapon", 2, distinctWeapons[0].getQty());
		assertEquals("Has correct weapon", invasionWeapon, distinctWeapons[1].getTechnology());
		assertEquals("Has correct weapon", 1, distinctWeapons[1].getQty());
		assertEquals("Has correct weapon", basicWeapon, distinctWeapons[2].getTechnology());
		assertEquals("Has correct weapon", 4, distinctWeapons[2].getQty());
		assertEquals("Has correct computer", null, design.getComputers());
		assertEquals("Has correct scanner", null, design.getScanners());
		assertEquals("Has correct special", null, design.getSpecials());
		assertEquals("Has correct shield", null, design.getShields());
		
		// With invaderSpecial and firstSpecial known, both specials are fitted, firstSpecial
		// listed first. The weapon mix stays at two secondaryWeapon, one invasionWeapon and four
		// basicWeapon.
		computerPlayer.addTechnology(invaderSpecial);
		computerPlayer.addTechnology(firstSpecial);
		design = designer.designCraft(computerPlayer);
        distinctWeapons = design.getDistinctWeapons();
		design.log("Test");
		assertEquals("Has correct hull", "Flyer100", design.getHull());
		assertEquals("Has correct engine", "Fusion25", design.getEngine());
		assertEquals("Has correct weapon", 3, distinctWeapons.length);
		assertEquals("Has correct weapon", secondaryWeapon, distinctWeapons[0].getTechnology());
		assertEquals("Has correct weapon", 2, distinctWeapons[0].getQty());
		assertEquals("Has correct weapon", invasionWeapon, distinctWeapons[1].getTechnology());
		assertEquals("Has correct weapon", 1, distinctWeapons[1].getQty());
		assertEquals("Has correct weapon", basicWeapon, distinctWeapons[2].getTechnology());
		assertEquals("Has correct weapon", 4, distinctWeapons[2].getQty());
		assertEquals("Has correct computer", null, design.getComputers());
		assertEquals("Has correct scanner", null, design.getScanners());
		assertEquals("Has correct special", 2, design.getSpecialTechs().getSpecials().length);
		assertEquals("Has correct special", firstSpecial, design.getSpecialTechs().getSpecials()[0]);
		assertEquals("Has correct special", invaderSpecial, design.getSpecialTechs().getSpecials()[1]);
		assertEquals("Has correct shield", null, design.getShields());
		
		// A shield and a computer join the design, and the expected counts of secondaryWeapon and
		// basicWeapon drop to one and two.
		computerPlayer.addTechnology(energy10);
		computerPlayer.addTechnology(electronic25);
		design = designer.designCraft(computerPlayer);
        distinctWeapons = design.getDistinctWeapons();
		design.log("Test");
		assertEquals("Has correct hull", "Flyer100", design.getHull());
		assertEquals("Has correct engine", "Fusion25", design.getEngine());
		assertEquals("Has correct weapon", 3, distinctWeapons.length);
		assertEquals("Has correct weapon", secondaryWeapon, distinctWeapons[0].getTechnology());
		assertEquals("Has correct weapon", 1, distinctWeapons[0].getQty());
		assertEquals("Has correct weapon", invasionWeapon, distinctWeapons[1].getTechnology());
		assertEquals("Has correct weapon", 1, distinctWeapons[1].getQty());
		assertEquals("Has correct weapon", basicWeapon, distinctWeapons[2].getTechnology());
		assertEquals("Has correct weapon", 2, distinctWeapons[2].getQty());
		assertEquals("Has correct computer", electronic25, design.getComputerTechs().getAllAsArray()[0]);
		assertEquals("Has correct scanner", null, design.getScanners());
		assertEquals("Has correct special", 2, design.getSpecialTechs().getSpecials().length);
		assertEquals("Has correct special", firstSpecial, design.getSpecialTechs().getSpecials()[0]);
		assertEquals("Has correct special", invaderSpecial, design.getSpecialTechs().getSpecials()[1]);
		assertEquals("Has correct shield", energy10, design.getShieldTechs().getAllAsArray()[0]);

		// improvedWeapon takes the third distinct slot from basicWeapon with a count of one. The
		// expected specials shrink to firstSpecial alone, so invaderSpecial is no longer fitted.
		computerPlayer.addTechnology(improvedWeapon);
		design = designer.designCraft(computerPlayer);
        distinctWeapons = design.getDistinctWeapons();
		design.log("Test");
		assertEquals("Has correct hull", "Flyer100", design.getHull());
		assertEquals("Has correct engine", "Fusion25", design.getEngine());
		assertEquals("Has correct weapon", 3, distinctWeapons.length);
		assertEquals("Has correct weapon", secondaryWeapon, distinctWeapons[0].getTechnology());
		assertEquals("Has correct weapon", 1, distinctWeapons[0].getQty());
		assertEquals("Has correct weapon", invasionWeapon, distinctWeapons[1].getTechnology());
		assertEquals("Has correct weapon", 1, distinctWeapons[1].getQty());
		assertEquals("Has correct weapon", improvedWeapon, distinctWeapons[2].getTechnology());
		assertEquals("Has correct weapon", 1, distinctWeapons[2].getQty());
		assertEquals("Has correct computer", electronic25, design.getComputerTechs().getAllAsArray()[0]);
		assertEquals("Has correct scanner", null, design.getScanners());
		assertEquals("Has correct special", 1, design.getSpecialTechs().getSpecials().length);
		assertEquals("Has correct special", firstSpecial, design.getSpecialTechs().getSpecials()[0]);
		assertEquals("Has correct shield", energy10, design.getShieldTechs().getAllAsArray()[0]);
		
	}
	
	/**
	 * Monster crafts come from MonsterFactory.create, given the factory class to use. No createMap
	 * helper runs, so these planets have no owner, and the crafts are read from the engine's
	 * monster player.
	 */
	public void testCraftFactoryForMonsters() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testCraftFactoryForMonsters() *************************");
		MonsterPlayer monsterPlayer = MotEngine.instance.getMonsterPlayer();
		SolarSystem system1 = newSolarSystem("SS1", 100, 100);
		// The planet is created with the values 10 and 0.1, yet after create the asserts expect
		// size 110 and teraforming 1.0, so creating the monster also changes its planet.
		Planet planet1 = newPlanet("SS1-A", system1, null, 10, 0.1);
		MonsterFactory.create(planet1, MonsterFactorySmall.class);
		assertEquals(110, planet1.getSize());
		assertEquals(1.0, planet1.getTeraforming(), 0.0);
		// The small factory puts exactly one craft in the system, fitted with smallMonsterHull,
		// fusion25, electronic40, energy20 and a single fusionBeam4.
		Craft[] crafts = monsterPlayer.getCraftsAt(system1, true, true);
		assertEquals(1, crafts.length);
		assertEquals(smallMonsterHull, crafts[0].getHull());
		assertEquals(fusion25, crafts[0].getEngine());
		assertEquals(electronic40, crafts[0].getComputers().getAllAsArray()[0]);
		assertEquals(energy20, crafts[0].getShields().getAllAsArray()[0]);
		assertEquals(1, crafts[0].getWeaponBays().getAllWeapons().length);
		assertEquals(fusionBeam4, crafts[0].getWeaponBays().getAllWeapons()[0]);
		
		SolarSystem system2 = newSolarSystem("SS2", 200, 200);
		Planet planet2 = newPlanet("SS2-A", system2, null, 10, 0.1);
		// The medium factory uses its own hull and engine with the same computer and shield, and
		// four weapons of which the first is fusionBeam4; only the first craft in the system is
		// checked.
		MonsterFactory.create(planet2, MonsterFactoryMedium.class);
		crafts = monsterPlayer.getCraftsAt(system2, true, true);
		assertEquals(mediumMonsterHull, crafts[0].getHull());
		assertEquals(mediumMonsterEngine, crafts[0].getEngine());
		assertEquals(electronic40, crafts[0].getComputers().getAllAsArray()[0]);
		assertEquals(energy20, crafts[0].getShields().getAllAsArray()[0]);
		assertEquals(4, crafts[0].getWeaponBays().getAllWeapons().length);
		assertEquals(fusionBeam4, crafts[0].getWeaponBays().getAllWeapons()[0]);
	}
	
	
	/**
	 * Checks that AddCraftDesign reports one problem at a time: a missing hull first, then a
	 * missing engine, then the one-Time-Warp-Beam limit. Each run must throw ValidationError with
	 * the asserted message; fail() is reached only if the command accepts the design.
	 */
	public void testAddCraftDesignCommand() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testAddCraftDesignCommand() *************************");
		createMapWithUserPlayer(null);
		
		UserPlayer userPlayer = (UserPlayer)player;
		CraftDesign design = new CraftDesign("Test Design");

		try {
			new AddCraftDesign(design, userPlayer).run();
			fail("No Hull");
		} catch (ValidationError e) {
			assertEquals("Invalid Craft Design - Has no hull", e.getMessage());
		}
		
		design.setHull(smallMonsterHull);
		
		try {
			new AddCraftDesign(design, userPlayer).run();
			fail("No Engine");
		} catch (ValidationError e) {
			assertEquals("Invalid Craft Design - Has no engine", e.getMessage());
		}
		
		design.setEngine(fusion25);
		
		// Adding the same weapon twice is enough to break the limit of one Time Warp Beam per
		// craft.
		design.addWeapon(timeWarpBeam);
		design.addWeapon(timeWarpBeam);
		
		try {
			new AddCraftDesign(design, userPlayer).run();
			fail("Not allowed two time warp weapons");
		} catch (ValidationError e) {
			assertEquals("Invalid Craft Design - You can only install 1 Time Warp Beam per craft", e.getMessage());
		}
		
		design.remove(timeWarpBeam);
	}
	
	
	/**
	 * Checks that SetProjectCmd refuses a design while any part is neither discovered nor held in
	 * salvage, naming the part's kind and technology in the message. One missing technology is
	 * added at a time, and the next missing part is expected to be reported, until the project is
	 * finally set.
	 */
	public void testSetProjectCommand() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testSetProjectCommand() *************************");
		createMapWithUserPlayer(null);
		
		UserPlayer userPlayer = (UserPlayer)player;
		// A design of just a hull and an engine; of these the player starts knowing Fusion25 but
		// not Flyer100, so the hull is the first part refused.
		CraftDesign design = new CraftDesign("TestSetProjectCraft", flyer100, fusion25);

		assertEquals(false, player.hasDiscovered(flyer100));
		assertEquals(true, player.hasDiscovered(fusion25));
		try {
			// The third argument is the number of crafts; the salvage test shows that 2 needs two
			// salvaged hulls where 1 needs one.
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered flyer100");
		} catch (ValidationError e) {
			assertEquals("You have not discovered hull Flyer100 or have enough in salvage", e.getMessage());
		}
		
		player.addTechnology(flyer100);
		player.addTechnology(energy10);
		
		// Energy10 is discovered and Energy20 is not, so only Energy20 is reported even though
		// both shields are in the design.
		assertEquals(false, player.hasDiscovered(energy20));
		assertEquals(true, player.hasDiscovered(energy10));
		design.add(energy10);
		design.add(energy20);
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered Energy20");
		} catch (ValidationError e) {
			assertEquals("You have not discovered shield Energy20 or have enough in salvage", e.getMessage());
		}
		
		player.addTechnology(energy20);
		
		assertEquals(false, player.hasDiscovered(fusionBeam4));
		assertEquals(false, player.hasDiscovered(detonator));
		assertEquals(true, player.hasDiscovered(basicWeapon));
		// basicWeapon is already discovered, so of the three weapons only FusionBeam4 and
		// Detonator can fail, and FusionBeam4 is reported first.
		design.add(fusionBeam4);
		design.add(basicWeapon);
		design.add(detonator);
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered FusionBeam4");
		} catch (ValidationError e) {
			assertEquals("You have not discovered weapon FusionBeam4 or have enough in salvage", e.getMessage());
		}
		
		player.addTechnology(fusionBeam4);
		
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered Detonator");
		} catch (ValidationError e) {
			assertEquals("You have not discovered weapon Detonator or have enough in salvage", e.getMessage());
		}
		
		player.addTechnology(detonator);
		
		assertEquals(false, player.hasDiscovered(shieldModulatorI));
		design.add(shieldModulatorI);
		
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered ShieldModulatorI");
		} catch (ValidationError e) {
			assertEquals("You have not discovered special ShieldModulatorI or have enough in salvage", e.getMessage());
		}
		
		player.addTechnology(shieldModulatorI);
		
		assertEquals(false, player.hasDiscovered(electronic40));
		design.add(electronic40);
		
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered Electronic40");
		} catch (ValidationError e) {
			assertEquals("You have not discovered computer Electronic40 or have enough in salvage", e.getMessage());
		}
		
		player.addTechnology(electronic40);
		
		assertEquals(false, player.hasDiscovered(photon150));
		design.add(photon150);
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered Photon150");
		} catch (ValidationError e) {
			assertEquals("You have not discovered scanner Photon150 or have enough in salvage", e.getMessage());
		}
		
		player.addTechnology(photon150);
		
		// With every part discovered the command succeeds, and the planet's project becomes a
		// ProjectCraft carrying the design name.
		new SetProjectCmd(planet, design, 1, player, false).run();
		assertEquals("TestSetProjectCraft", ((ProjectCraft)planet.getProject()).getName());
	}
	
	
	/**
	 * Repeats the testSetProjectCommand checks, but each missing part is supplied as salvage
	 * instead of being discovered. It then checks that salvage is used up per craft built, and is
	 * drawn on even for parts the player already knows.
	 */
	public void testSetProjectCommandWithSalvage() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testSetProjectCommandWithSalvage() *************************");
		createMapWithUserPlayer(null);
		
		UserPlayer userPlayer = (UserPlayer)player;
		CraftDesign design = new CraftDesign("TestSetProjectCraft", flyer100, fusion25x);

		assertEquals(false, player.hasDiscovered(flyer100));
		assertEquals(false, player.hasDiscovered(fusion25x));
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered flyer100");
		} catch (ValidationError e) {
			assertEquals("You have not discovered hull Flyer100 or have enough in salvage", e.getMessage());
		}
		
		// A single salvaged Flyer100 clears the hull check, so the next failure moves on to the
		// engine.
		player.addSalvage(flyer100);

		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered fusion25x");
		} catch (ValidationError e) {
			assertEquals("You have not discovered engine Fusion25x or have enough in salvage", e.getMessage());
		}
		
		player.addSalvage(fusion25x);
		player.addTechnology(energy10);
		
		assertEquals(false, player.hasDiscovered(energy20));
		assertEquals(true, player.hasDiscovered(energy10));
		design.add(energy10);
		design.add(energy20);
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered Energy20");
		} catch (ValidationError e) {
			assertEquals("You have not discovered shield Energy20 or have enough in salvage", e.getMessage());
		}
		
		player.addSalvage(energy20);
		
		assertEquals(false, player.hasDiscovered(fusionBeam4));
		assertEquals(false, player.hasDiscovered(detonator));
		assertEquals(true, player.hasDiscovered(basicWeapon));
		design.add(fusionBeam4);
		design.add(basicWeapon);
		design.add(detonator);
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered FusionBeam4");
		} catch (ValidationError e) {
			assertEquals("You have not discovered weapon FusionBeam4 or have enough in salvage", e.getMessage());
		}
		
		player.addSalvage(fusionBeam4);
		
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered Detonator");
		} catch (ValidationError e) {
			assertEquals("You have not discovered weapon Detonator or have enough in salvage", e.getMessage());
		}
		
		player.addSalvage(detonator);
		
		assertEquals(false, player.hasDiscovered(shieldModulatorI));
		design.add(shieldModulatorI);
		
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered ShieldModulatorI");
		} catch (ValidationError e) {
			assertEquals("You have not discovered special ShieldModulatorI or have enough in salvage", e.getMessage());
		}
		
		player.addSalvage(shieldModulatorI);
		
		assertEquals(false, player.hasDiscovered(electronic40));
		design.add(electronic40);
		
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered Electronic40");
		} catch (ValidationError e) {
			assertEquals("You have not discovered computer Electronic40 or have enough in salvage", e.getMessage());
		}
		
		player.addSalvage(electronic40);
		
		assertEquals(false, player.hasDiscovered(photon150));
		design.add(photon150);
		try {
			new SetProjectCmd(planet, design, 1, player, false).run();
			fail("Have not discovered Photon150");
		} catch (ValidationError e) {
			assertEquals("You have not discovered scanner Photon150 or have enough in salvage", e.getMessage());
		}
		
		player.addSalvage(photon150);

		// Every part now becomes discovered except the hull: salvage is emptied, flyer100 is
		// removed from the player's hulls and one Flyer100 goes back into salvage, so the hull can
		// come only from salvage.
		player.addShield(energy20);
		player.addEngine(fusion25x);
		player.addWeapon(fusionBeam4);
		player.addWeapon(detonator);
		player.addScanner(photon150);
		player.addSpecial(shieldModulatorI);
		player.addComputer(electronic40);
		player.getSalvage().removeAll();
		player.getHulls().remove(flyer100);
		player.getSalvage().add(flyer100);
		
		try {
			// Asking for two crafts needs two salvaged hulls; with only one, the hull check fails
			// with the same message as when none is held.
			new SetProjectCmd(planet, design, 2, player, false).run();
			fail("Have not discovered Hull flyer100");
		} catch (ValidationError e) {
			assertEquals("You have not discovered hull Flyer100 or have enough in salvage", e.getMessage());
		}
		
		// One craft succeeds and uses up the single salvaged hull, leaving salvage at zero.
		new SetProjectCmd(planet, design, 1, player, false).run();
		assertEquals("TestSetProjectCraft", ((ProjectCraft)planet.getProject()).getName());
		assertEquals(0, player.getSalvage().getQuantity());
		
		// Each part of this design is held twice in salvage, and Fusion25 is also discovered.
		// Building one craft leaves one of each, so salvage is taken even where discovery alone
		// would do.
		design = new CraftDesign("TD", flyer100, fusion25, electronic25, basicSpecial, fusionBeam4, basicScanner);
		player.getSalvage().add(flyer100, 2);
		player.getSalvage().add(fusion25, 2);
		player.getSalvage().add(electronic25, 2);
		player.getSalvage().add(basicSpecial, 2);
		player.getSalvage().add(fusionBeam4, 2);
		player.getSalvage().add(basicScanner, 2);
		
		new SetProjectCmd(planet, design, 1, player, false).run();
		assertEquals("TD", ((ProjectCraft)planet.getProject()).getName());
		assertEquals(1, player.getSalvage().getQuantity(flyer100));
		assertEquals(1, player.getSalvage().getQuantity(fusion25));
		assertEquals(1, player.getSalvage().getQuantity(electronic25));
		assertEquals(1, player.getSalvage().getQuantity(basicSpecial));
		assertEquals(1, player.getSalvage().getQuantity(fusionBeam4));
		assertEquals(1, player.getSalvage().getQuantity(basicScanner));
	}
	
	
	/**
	 * Traces build costs for one design with and without salvage. Each SetProjectCmd replaces the
	 * planet's project, and the earlier Project objects keep the cost they had when they were set.
	 */
	public void testSalvageReducesCost() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testSalvageReducesCost() *************************");
		createMapWithUserPlayer(null);
		
		UserPlayer userPlayer = (UserPlayer)player;
		CraftDesign design = new CraftDesign("TestSetProjectCraft", flyer100, fusion25);

		player.addTechnology(flyer100);
		
		// Full cost with nothing salvaged is 1700; the next step shows a salvaged Flyer100 brings
		// it to 300, so the figures fit 1400 for the hull and 300 for the engine.
		new SetProjectCmd(planet, design, 1, player, false).run();
		assertEquals(1700, planet.getProject().getCostToBuildOnPlanet());
		
		// The next project takes this salvaged hull, and salvage reads zero afterwards.
		player.addSalvage(flyer100);
		Project firstProject = planet.getProject();
		
		new SetProjectCmd(planet, design, 1, player, false).run();
		assertEquals(300, planet.getProject().getCostToBuildOnPlanet());
		assertEquals(0, player.getSalvage().getQuantity());
		// The replaced first project still reports 1700, so taking salvage for a new project
		// leaves an earlier project's cost alone.
		assertEquals(1700, firstProject.getCostToBuildOnPlanet());
		
		Project secondProject = planet.getProject();
		
		player.addSalvage(fusion25);
		new SetProjectCmd(planet, design, 1, player, false).run();
		// Salvaging only the engine gives 1400, matching the 1400 + 300 split above.
		assertEquals(1400, planet.getProject().getCostToBuildOnPlanet());
		assertEquals(300, secondProject.getCostToBuildOnPlanet());
		
		assertEquals(0, player.getSalvage().getQuantity());
		
		player.addSalvage(flyer100);
		player.addSalvage(fusion25);
		player.addSalvage(energy20);
		player.addTechnology(energy10);
		player.addTechnology(energy20);
		design.add(energy10);
		design.add(energy20);
		new SetProjectCmd(planet, design, 1, player, false).run();
		// With hull, engine and Energy20 salvaged, only Energy10 is paid for, giving 150. The full
		// 2050 on the next run then puts Energy20 at 200 (2050 − 1700 − 150).
		assertEquals(150, planet.getProject().getCostToBuildOnPlanet());
		assertEquals(0, player.getSalvage().getQuantity());
		
		new SetProjectCmd(planet, design, 1, player, false).run();
		// The previous project used up all the salvage, so this run pays the full price of all
		// four parts.
		assertEquals(2050, planet.getProject().getCostToBuildOnPlanet());
		
		player.addSalvage(flyer100);
		player.addSalvage(fusion25);
		player.addSalvage(energy10);
		player.addSalvage(energy20);
		player.addSalvage(fusionBeam4);
		player.addTechnology(fusionBeam4);
		player.addTechnology(basicWeapon);
		design.add(fusionBeam4);
		design.add(basicWeapon);
		new SetProjectCmd(planet, design, 1, player, false).run();
		// All parts but basicWeapon are salvaged, so 20 is basicWeapon's share. The full 2100 that
		// follows puts both weapons together at 50 (2100 − 2050), leaving 30 for FusionBeam4.
		assertEquals(20, planet.getProject().getCostToBuildOnPlanet());
		assertEquals(0, player.getSalvage().getQuantity());
		
		new SetProjectCmd(planet, design, 1, player, false).run();
		assertEquals(2100, planet.getProject().getCostToBuildOnPlanet());
	}
	
	
	/**
	 * Follows craft upgrades made through SetProjectCmd with a CraftUpgradeDesign. The crafts
	 * being refitted leave the player and the engine's craft list while the ProjectCraftUpgrade
	 * runs, and come back rebuilt with the new parts once the planet adds enough production. It
	 * also checks the cost per craft, the craft names, removal from the fleet, and that owner and
	 * origin carry over.
	 */
	public void testCraftUpgrade() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testCraftUpgrade() *************************");
		createMapWithUserPlayerAndComputerPlayer( null);
		
		UserPlayer userPlayer = (UserPlayer)player;
		
		CraftDesign firstDesign = new CraftDesign("TCA", flyer100, fusion25, electronic25, basicSpecial, basicWeapon, basicScanner);
		// The second and third arguments end up as owner and origin, as the later getOwner and
		// getOrigin asserts show; the upgrade project reports this craft as TCA1.
		Craft craftA = CraftFactory.getCraftInstance(firstDesign, this.player, this.player, planet.getOrbit(), false, false);
		
		CraftDesign newDesign = new CraftDesign("TCB", flyer100, fusion25x, electronic40, upgradeSpecial, massDriver2, photon150);
		new CraftUpgradeDesign(newDesign);
		
		player.addTechnology(flyer100);
		player.addTechnology(fusion25x);
		player.addTechnology(electronic40);
		player.addTechnology(upgradeSpecial);
		player.addTechnology(massDriver2);
		player.addTechnology(photon150);

		// Upgrades pass a quantity of 0 and name the crafts to refit through CraftVOAdapter;
		// refitting this one craft is expected to cost 600.
		new SetProjectCmd(planet, new CraftUpgradeDesign(newDesign, new CraftVOAdapter(craftA, this.player)), 0, player, false).run();
		assertEquals(600, planet.getProject().getCostToBuildOnPlanet());
		assertEquivalent(newDesign, ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getDesign());
		assertEquals(1, ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts().length);
		assertEquals("TCA1", ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts()[0].getName());
		// While the upgrade is pending the craft is gone from both the player and the engine's
		// craft list, and both return null rather than an empty array.
		assertNull(player.getCrafts());
		assertNull(MotEngine.instance.getCrafts().getCrafts());
		
		// Adding exactly the project's cost completes it: the project is cleared and the refitted
		// craft is back with the player, carrying every new part.
		planet.addProduction(planet.getProject().getCostToBuildOnPlanet());
		Craft newCraftA = player.getCrafts()[0];
		
		assertNull(planet.getProject());
		assertEquals(1, player.getCrafts().length);
		assertEquals(flyer100, newCraftA.getHull());
		assertEquals(fusion25x, newCraftA.getEngine());
		assertEquivalent(electronic40, newCraftA.getComputers());
		assertEquivalent(upgradeSpecial, newCraftA.getSpecials());
		assertEquivalent(massDriver2, newCraftA.getWeaponBays().getAllWeaponsAsList());
		assertEquivalent(photon150, newCraftA.getScanners());
		assertEquivalent(newCraftA, MotEngine.instance.getCrafts().getCrafts());
		
		// The upgraded craft is destroyed, so the player's craft list is empty again once the next
		// two crafts are taken into their upgrade.
		player.getCrafts()[0].destroy();
		
		Craft oldCraft1 = CraftFactory.getCraftInstance(firstDesign, this.player, this.player, planet.getOrbit(), false, false);
		// oldCraft2 is owned by player but has secondPlayer as origin, and both old crafts are put
		// in one fleet before the upgrade.
		Craft oldCraft2 = CraftFactory.getCraftInstance(firstDesign, this.player, secondPlayer, planet.getOrbit(), false, false);

        FleetFactory.create(oldCraft1, oldCraft2);
		
		new SetProjectCmd(planet, new CraftUpgradeDesign(newDesign, new CraftVOAdapter(oldCraft1, this.player), (new CraftVOAdapter(oldCraft2, this.player))), 0, player, false).run();
		// Two crafts cost 1200, twice the single-craft figure of 600.
		assertEquals(1200, planet.getProject().getCostToBuildOnPlanet());
		
		assertEquivalent(newDesign, ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getDesign());
		assertEquals(2, ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts().length);
		assertEquals("TCA2", ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts()[0].getName());
		assertEquals("TCA3", ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts()[1].getName());
		assertNull(player.getCrafts());
		assertNull(MotEngine.instance.getCrafts().getCrafts());
		
		planet.addProduction(planet.getProject().getCostToBuildOnPlanet());
		Craft newCraftB1 = player.getCrafts()[0];
		Craft newCraftB2 = player.getCrafts()[1];
		
		assertNull(planet.getProject());
		assertEquals(2, player.getCrafts().length);
		// The rebuilt crafts take the new design's prefix with the old number: TCA2 comes back as
		// TCB2 and TCA3 as TCB3.
		assertEquals("TCB2", player.getCrafts()[0].getName());
		assertEquals(flyer100, newCraftB1.getHull());
		assertEquals(fusion25x, newCraftB1.getEngine());
		assertEquivalent(electronic40, newCraftB1.getComputers());
		assertEquivalent(upgradeSpecial, newCraftB1.getSpecials());
		assertEquivalent(massDriver2, newCraftB1.getWeaponBays().getAllWeaponsAsList());
		assertEquivalent(photon150, newCraftB1.getScanners());
		
		assertEquals("TCB3", newCraftB2.getName());
		assertEquals(flyer100, newCraftB2.getHull());
		assertEquals(fusion25x, newCraftB2.getEngine());
		assertEquivalent(electronic40, newCraftB2.getComputers());
		assertEquivalent(upgradeSpecial, newCraftB2.getSpecials());
		assertEquivalent(massDriver2, newCraftB2.getWeaponBays().getAllWeaponsAsList());
		assertEquivalent(photon150, newCraftB2.getScanners());
		
		assertEquivalent(newCraftB1, newCraftB2, MotEngine.instance.getCrafts().getCrafts());
		// Taking the crafts into the upgrade also breaks up their fleet: neither rebuilt craft has
		// one, and the player has no fleet left.
		assertEquivalent(null, player.getFleet());
		assertEquals(null, newCraftB1.getFleet());
		assertEquals(null, newCraftB2.getFleet());
		
		assertEquals(this.player, newCraftB1.getOwner());
		assertEquals(this.player, newCraftB2.getOwner());
		assertEquals(this.player, newCraftB1.getOrigin());
		// Owner is player for both, while each craft keeps the origin it was created with.
		assertEquals(this.secondPlayer, newCraftB2.getOrigin());
		
		// Mixes a craft already built to newDesign (TCB3) with a fresh TCA4; the expected cost of
		// 600 rather than 1200 shows the craft that already matches adds nothing.
		Craft oldCraft3 = CraftFactory.getCraftInstance(firstDesign, this.player, secondPlayer, planet.getOrbit(), false, false);
		new SetProjectCmd(planet, new CraftUpgradeDesign(newDesign, new CraftVOAdapter(newCraftB2, this.player) , new CraftVOAdapter(oldCraft3, this.player)), 0, player, false).run();
		assertEquals(600, planet.getProject().getCostToBuildOnPlanet());
		assertEquivalent(newDesign, ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getDesign());
		assertEquals(2, ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts().length);
		assertEquals("TCB3", ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts()[0].getName());
		assertEquals("TCA4", ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts()[1].getName());
		// Only the crafts taken into the project leave; TCB2 stays with the player and in the
		// engine's list.
		assertEquals(1, player.getCrafts().length);
		assertEquals("TCB2", player.getCrafts()[0].getName());
		assertEquals(1, MotEngine.instance.getCrafts().getCrafts().length);
		assertEquals("TCB2", MotEngine.instance.getCrafts().getCrafts()[0].getName());
		
		planet.addProduction(planet.getProject().getCostToBuildOnPlanet());
		Craft newCraftB2Again = player.getCrafts()[0];
		Craft newCraftB3 = player.getCrafts()[1];
		Craft newCraftB5 = player.getCrafts()[2];

		assertNull(planet.getProject());
		assertEquals(3, player.getCrafts().length);
		// After completion TCB2 is unchanged, and the two rebuilt crafts come back as TCB4 and
		// TCB5, so the number is not always carried over.
		assertEquals("TCB2", newCraftB2Again.getName());
		assertEquals(flyer100, newCraftB2Again.getHull());
		assertEquals(fusion25x, newCraftB2Again.getEngine());
		assertEquivalent(electronic40, newCraftB2Again.getComputers());
		assertEquivalent(upgradeSpecial, newCraftB2Again.getSpecials());
		assertEquivalent(massDriver2, newCraftB2Again.getWeaponBays().getAllWeaponsAsList());
		assertEquivalent(photon150, newCraftB2Again.getScanners());
		
		assertEquals("TCB4", newCraftB3.getName());
		assertEquals(flyer100, newCraftB3.getHull());
		assertEquals(fusion25x, newCraftB3.getEngine());
		assertEquivalent(electronic40, newCraftB3.getComputers());
		assertEquivalent(upgradeSpecial, newCraftB3.getSpecials());
		assertEquivalent(massDriver2, newCraftB3.getWeaponBays().getAllWeaponsAsList());
		assertEquivalent(photon150, newCraftB3.getScanners());
		
		assertEquals("TCB5", newCraftB5.getName());
		assertEquals(flyer100, newCraftB5.getHull());
		assertEquals(fusion25x, newCraftB5.getEngine());
		assertEquivalent(electronic40, newCraftB5.getComputers());
		assertEquivalent(upgradeSpecial, newCraftB5.getSpecials());
		assertEquivalent(massDriver2, newCraftB5.getWeaponBays().getAllWeaponsAsList());
		assertEquivalent(photon150, newCraftB5.getScanners());
		
		assertEquivalent(newCraftB2Again, newCraftB3, newCraftB5, MotEngine.instance.getCrafts().getCrafts());
	}
	
	
	/**
	 * Salvage counts per craft in an upgrade. Fusion25x is undiscovered, and one salvaged engine
	 * is refused for two crafts; a second salvaged engine lets the project be set with both.
	 */
	public void testCraftUpgradeOfTwoCraftsNeedsTheSalvageOfTwo() throws Exception {
		createMapWithUserPlayerAndComputerPlayer(null);
		CraftDesign firstDesign = new CraftDesign("TCA", flyer100, fusion25);
		Craft craftA = CraftFactory.getCraftInstance(firstDesign, this.player, this.player, planet.getOrbit(), false, false);
		Craft craftB = CraftFactory.getCraftInstance(firstDesign, this.player, this.player, planet.getOrbit(), false, false);
		CraftUpgradeDesign upgrade = new CraftUpgradeDesign(new CraftDesign("TCB", flyer100, fusion25x), new CraftVOAdapter(craftA, this.player),
				new CraftVOAdapter(craftB, this.player));
		player.addTechnology(flyer100);
		player.addSalvage(fusion25x);
		try {
			new SetProjectCmd(planet, upgrade, 0, player, false).run();
			fail("One salvaged engine for two crafts");
		} catch (ValidationError e) {
			assertEquals("You have not discovered engine Fusion25x or have enough in salvage", e.getMessage());
		}
		
		player.addSalvage(fusion25x);
		new SetProjectCmd(planet, upgrade, 0, player, false).run();
		assertEquals(2, ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts().length);
	}
	
	
	/**
	 * Same single-craft upgrade as testCraftUpgrade, but every new part comes from salvage.
	 */
	public void testCraftUpgradeWithSalvage() throws Exception {
		Logger.logDebug("*******************************  CraftDesignTest.testCraftUpgradeWithSalvage() *************************");
		createMapWithUserPlayerAndComputerPlayer(null);
		
		UserPlayer userPlayer = (UserPlayer)player;
		
		CraftDesign firstDesign = new CraftDesign("TCA", flyer100, fusion25, electronic25, basicSpecial, basicWeapon, basicScanner);
		Craft craftA = CraftFactory.getCraftInstance(firstDesign, this.player, this.player, planet.getOrbit(), false, false);
		
		CraftDesign newDesign = new CraftDesign("TCB", flyer100, fusion25x, electronic40, upgradeSpecial, massDriver2, photon150);
		new CraftUpgradeDesign(newDesign);
		
		player.addSalvage(flyer100);
		player.addSalvage(electronic40);
		player.addSalvage(upgradeSpecial);
		player.addSalvage(massDriver2);
		player.addSalvage(photon150);
		player.addSalvage(fusion25x);

		new SetProjectCmd(planet, new CraftUpgradeDesign(newDesign, new CraftVOAdapter(craftA, this.player)), 0, this.player, false).run();
		// The Flyer100 hull is unchanged and every new part is salvaged, so the upgrade costs
		// nothing.
		assertEquals(0, planet.getProject().getCostToBuildOnPlanet());
		assertEquivalent(newDesign, ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getDesign());
		assertEquals(1, ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts().length);
		assertEquals("TCA1", ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign().getCrafts()[0].getName());
		assertNull(player.getCrafts());
		assertNull(MotEngine.instance.getCrafts().getCrafts());
		
		// The zero-cost project is finished by adding a single point of production.
		planet.addProduction(1);
		Craft newCraftA = player.getCrafts()[0];
		
		assertNull(planet.getProject());
		assertEquals(1, player.getCrafts().length);
		assertEquals(flyer100, newCraftA.getHull());
		assertEquals(fusion25x, newCraftA.getEngine());
		assertEquivalent(electronic40, newCraftA.getComputers());
		assertEquivalent(upgradeSpecial, newCraftA.getSpecials());
		assertEquivalent(massDriver2, newCraftA.getWeaponBays().getAllWeaponsAsList());
		assertEquivalent(photon150, newCraftA.getScanners());
		assertEquivalent(newCraftA, MotEngine.instance.getCrafts().getCrafts());
	}
		
		
	/**
	 * Nothing to undo here, since setUp creates a new engine instance before each test.
	 */
	@Override
	protected void tearDown() {
	}	
	
	/**
	 * Runs the suite through the JUnit text runner when started as a program; the logger is
	 * cleared first, as suite() also does.
	 */
	public static void main (String[] args) {
		Logger.clearContents();
	    TestRunner.run(suite());
	}	
}
