/*
 * Tests salvage generation from a destroyed craft's technologies. Each test builds a two-player
 * map at war, puts one craft per side into a battle in the first system, and queues fixed random
 * probabilities so that SalvageFactory.create rolls predictably for each technology of
 * battleCrafts[0]. A roll below getPercentToSalvage (0.3 in the plain cases) keeps that
 * technology, and getAllAsArray returns null when nothing is kept. setUp gives each test a fresh
 * engine and configs, and createMap must run before the craft fields are used.
 */
package mot.test;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import mot.common.bean.SalvageList;
import mot.common.designs.CraftDesign;
import mot.common.setup.OptionsFactory;
import mot.common.setup.RaceOptions;
import mot.common.setup.SetupOptions;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.Utils;
import mot.engine.MotEngine;
import mot.engine.battles.Battle;
import mot.engine.battles.BattleCraft;
import mot.engine.battles.SalvageFactory;
import mot.engine.crafts.Craft;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.ComputerPlayer;

public class SalvageFactoryTest extends TestBase {
    private SolarSystem firstSolarSystem;
    private SolarSystem secondSolarSystem;
    private ComputerPlayer humanPlayer;
    private ComputerPlayer bearPlayer;
    private Planet humanPlanet;
    private Planet bearPlanet;
    /**
     * Index 0 holds the human craft and index 1 the bear craft, as createMap asserts after battle
     * setup.
     */
    private BattleCraft battleCrafts[];
    private Craft humanCraft;
    private Craft bearCraft;

    /**
     * Clears the log and turns off in-memory logging before the suite is built.
     */
    public static Test suite() {
        Logger.clearContents();
        Logger.setInMemory(false);
        return new TestSuite(SalvageFactoryTest.class);
    }

    public SalvageFactoryTest(String s) {
        super(s);
    }

    /**
     * A new engine instance per test keeps players, crafts and battles from one test out of the
     * next.
     */
    protected void setUp() throws ApplicationError {
        MotEngine.newInstance();
        setupConfigs();
    }

    /**
     * Only the human race is built from the given options, and the bear player uses the general
     * options directly; the tests pass null here.
     */
    public void createMap(SetupOptions options) throws Exception {
        String names[] = new String[]{"Humans", "Bears"};
        SetupOptions generalOptions = OptionsFactory.getGeneralOptions();
        RaceOptions humanOptions = new RaceOptions(names[0], options, generalOptions);
        humanPlayer = newPlayer(names[0], humanPortrait, humanOptions, names);
        // Bear player
        bearPlayer = newPlayer(names[1], bearPortrait, generalOptions, names);
        // Have solar systems
        firstSolarSystem = newSolarSystem("SS1", 100, 100);
        // The human planet is in SS1 at (100,100) and the bear planet in SS2 at (200,100), yet
        // both crafts are later placed in SS1 so they meet there.
        humanPlanet = newPlanet("SS1-A", firstSolarSystem, humanPlayer);
        secondSolarSystem = newSolarSystem("SS2", 200, 100);
        bearPlanet = newPlanet("SS2-A", secondSolarSystem, bearPlayer);
        // At war
        MotEngine.getInstance().getRelations().setWar(humanPlayer, bearPlayer);
    }

    public void createMap(SetupOptions options, CraftDesign humanCraftDesign) throws Exception {
        createMap(options);
        // Crafts
        humanCraft = newCraft(humanCraftDesign, humanPlayer, firstSolarSystem);
        bearCraft = newCraft(bearDesign, bearPlayer, firstSolarSystem);
        Battle battle = MotEngine.getInstance().getBattlesNotNull().getBattleAt(firstSolarSystem.getOrbit(), true);
        // The human craft joins with true and the bear craft with false; after setup the craft
        // order is checked below.
        battle.join(humanCraft, true);
        battle.join(bearCraft, false);
        battle.setup();
        battleCrafts = battle.getCrafts();
        assertEquals(humanCraft, battleCrafts[0].getCraft());
        assertEquals(bearCraft, battleCrafts[1].getCraft());
    }

    public void testWithFewTechs() throws Exception {
        Logger.logDebug("*******************************  SalvageFactoryTest.testWithFewTechs() *************************");
        createMap(null, new CraftDesign("TestSalvage", tech1, tech2));
        // All below the salvage percent
        Utils.clearNextRandomProbability();
        Utils.setNextRandomProbability(0.29);
        Utils.setNextRandomProbability(0.29);
        Technology[] techsToGet = SalvageFactory.create(battleCrafts[0]).getAllAsArray();
        assertEquals(0.3, SalvageFactory.getPercentToSalvage(battleCrafts[0]), 0.001);
        assertEquals(2, techsToGet.length);
        assertEquals(tech1, techsToGet[0]);
        assertEquals(tech2, techsToGet[1]);
        // All above the salvage percent
        Utils.clearNextRandomProbability();
        // 0.31 is above 0.3 for both rolls, so nothing is kept and the array is null.
        Utils.setNextRandomProbability(0.31);
        Utils.setNextRandomProbability(0.31);
        techsToGet = SalvageFactory.create(battleCrafts[0]).getAllAsArray();
        assertEquals(0.3, SalvageFactory.getPercentToSalvage(battleCrafts[0]), 0.001);
        assertNull(techsToGet);
        // Mixed
        Utils.clearNextRandomProbability();
        // The first roll, 0.31, drops tech1 and the second, 0.29, keeps tech2, giving one result.
        Utils.setNextRandomProbability(0.31);
        Utils.setNextRandomProbability(0.29);
        techsToGet = SalvageFactory.create(battleCrafts[0]).getAllAsArray();
        assertEquals(0.3, SalvageFactory.getPercentToSalvage(battleCrafts[0]), 0.001);
        assertEquals(1, techsToGet.length);
        assertEquals(tech2, techsToGet[0]);
    }

    public void testWithLotsOfTechs() throws Exception {
        Logger.logDebug("*******************************  SalvageFactoryTest.testWithLotsOfTechs() *************************");
        // Twelve design entries, with tech11 listed twice.
        createMap(null, new CraftDesign("TestSalvage", tech3, tech4, tech5, tech6, tech7, tech8, tech9, tech10, tech11, tech11, tech12, tech13));
        SalvageList existingSalvage = new SalvageList();
        existingSalvage.add(tech14);
        existingSalvage.add(tech11);
        // The two existing salvage entries are rolled as well, which is why fourteen probabilities
        // are queued: twelve for the design plus two for this list.
        battleCrafts[0].setSalvage(existingSalvage);
        // All below the salvage percent
        Utils.clearNextRandomProbability();
        for (int i = 0; i < 14; i++) {
            Utils.setNextRandomProbability(0.29);
        }
        Technology[] techsToGet = SalvageFactory.create(battleCrafts[0]).getAllAsArray();
        assertEquals(0.3, SalvageFactory.getPercentToSalvage(battleCrafts[0]), 0.001);
        // The expected order is the design technologies other than tech11 in design order, then
        // both tech11 copies, then the existing tech14 and tech11.
        assertEquals(14, techsToGet.length);
        assertEquals(tech3, techsToGet[0]);
        assertEquals(tech4, techsToGet[1]);
        assertEquals(tech5, techsToGet[2]);
        assertEquals(tech6, techsToGet[3]);
        assertEquals(tech7, techsToGet[4]);
        assertEquals(tech8, techsToGet[5]);
        assertEquals(tech9, techsToGet[6]);
        assertEquals(tech10, techsToGet[7]);
        assertEquals(tech12, techsToGet[8]);
        assertEquals(tech13, techsToGet[9]);
        assertEquals(tech11, techsToGet[10]);
        assertEquals(tech11, techsToGet[11]);
        assertEquals(tech14, techsToGet[12]);
        assertEquals(tech11, techsToGet[13]);
        // Only the third below the salvage percent
        Utils.clearNextRandomProbability();
        Utils.setNextRandomProbability(0.31);
        Utils.setNextRandomProbability(0.31);
        Utils.setNextRandomProbability(0.29);
        for (int i = 0; i < 11; i++) {
            Utils.setNextRandomProbability(0.31);
        }
        techsToGet = SalvageFactory.create(battleCrafts[0]).getAllAsArray();
        assertEquals(0.3, SalvageFactory.getPercentToSalvage(battleCrafts[0]), 0.001);
        assertEquals(1, techsToGet.length);
        assertEquals(tech5, techsToGet[0]);
    }

    public void testIncineratorRemovesSalvage() throws Exception {
        Logger.logDebug("*******************************  SalvageFactoryTest.testModifiedSalvagePercent1() *************************");
        // humanCraft has the incinerator technology, so no salvage should be available
        createMap(null, new CraftDesign("TestSalvage", tech3, tech4, tech15));
        // No probabilities are queued because the percent is 0.0, so no roll can fall below it.
        Technology[] techsToGet = SalvageFactory.create(battleCrafts[0]).getAllAsArray();
        assertEquals(0.0, SalvageFactory.getPercentToSalvage(battleCrafts[0]), 0.001);
        assertNull(techsToGet);
    }

    public void testWeaponSalvageEffect() throws Exception {
        Logger.logDebug("*******************************  SalvageFactoryTest.testModifiedSalvagePercent2() *************************");
        createMap(null, new CraftDesign("TestSalvage", tech3, tech4, tech14));
        // With tech14 in the design, the expected percent is 0.075, a quarter of the 0.3 seen
        // without it.
        assertEquals(0.075, SalvageFactory.getPercentToSalvage(battleCrafts[0]), 0.001);
    }

    public void testEndBattle() throws Exception {
        Logger.logDebug("*******************************  SalvageFactoryTest.testModifiedSalvagePercent2() *************************");
        createMap(null, new CraftDesign("TestSalvage", tech3, tech4, tech9, tech16, tech11));
        // Fetches the same battle and joins both crafts again, this time both with true.
        Battle battle = MotEngine.getInstance().getBattlesNotNull().getBattleAt(firstSolarSystem.getOrbit(), true);
        battle.join(humanCraft, true);
        battle.join(bearCraft, true);
        assertEquals(0.3, SalvageFactory.getPercentToSalvage(battleCrafts[0]), 0.001);
        // Five rolls cover five technologies: 0.4 for tech3, 0.4 for tech4, 0.2 for tech9, 0.4 for
        // tech16 and 0.2 for tech11; only tech9 and tech11 are below 0.3.
        Utils.clearAndSetNextRandomProbability(0.4);
        Utils.setNextRandomProbability(0.4);
        Utils.setNextRandomProbability(0.2);
        Utils.setNextRandomProbability(0.4);
        Utils.setNextRandomProbability(0.2);
        SalvageList salvage = SalvageFactory.create(battleCrafts[0]);
        Technology[] techsToGet = salvage.getAllAsArray();
        assertEquals(2, techsToGet.length);
        assertEquals(tech9, techsToGet[0]);
        assertEquals(tech11, techsToGet[1]);
        // The bear player's discovery chance is 0.5, and neither salvaged technology is known yet.
        assertEquals(0.5, bearPlayer.getChanceToDiscoverSalvagedTechnology(), 0.001);
        assertEquals(false, bearPlayer.hasDiscovered(tech9));
        assertEquals(false, bearPlayer.hasDiscovered(tech11));
        // Now have them salvage, try it for the computer player
        assertEquals(bearPlayer, battleCrafts[1].getOwner());
        // Discovery rolls for the two salvaged technologies: 0.6 is not below 0.5, so tech9 stays
        // undiscovered, while 0.4 is below 0.5, so tech11 is discovered when endBattle runs.
        Utils.clearAndSetNextRandomProbability(0.6);
        Utils.setNextRandomProbability(0.4);
        battleCrafts[1].addSalvage(salvage);
        battle.endBattle();
        assertEquals(false, bearPlayer.hasDiscovered(tech9));
        assertEquals(true, bearPlayer.hasDiscovered(tech11));
    }

    /**
     * Overridden to do nothing; setUp rebuilds the engine before each test instead.
     */
    @Override
    protected void tearDown() {
    }

    /**
     * Clears the log and runs the suite with the text runner.
     */
    public static void main(String[] args) {
        Logger.clearContents();
        TestRunner.run(suite());
    }
}
