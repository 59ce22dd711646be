/*
 * Checks new-game generation statistically. testProportions builds a 1000 by 1000 galaxy of 100
 * planets for two races through MotFactory.create, then asserts player alignments, galaxy sizes
 * and the placement of solar systems. It also asserts ranges, not exact counts, for
 * monster-guarded planets and for planets with special resources, so the test tolerates variation
 * between runs.
 */
package mot.test;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import mot.common.bean.Location;
import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.Size;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.setup.OptionsFactory;
import mot.common.util.Logger;
import mot.common.util.Utils;
import mot.engine.MotEngine;
import mot.engine.crafts.Craft;
import mot.engine.planets.Planet;
import mot.engine.planets.StellarObjects;
import mot.engine.players.Player;
import mot.engine.setup.MotFactory;

public class SetupStatisticalTest extends TestBase {

    public static Test suite() {
        Logger.clearContents();
        Logger.setInMemory(false);
        return new TestSuite(SetupStatisticalTest.class);
    }

    public SetupStatisticalTest(String s) {
        super(s);
    }

    protected void setUp() {
        // Init the engine
        MotEngine.newInstance();
        // Utils keeps queued random values between tests, so each kind is emptied here so that
        // none steers generation.
        Utils.clearNextRandomInt();
        Utils.clearNextRandomProbability();
        Utils.clearNextRandomDouble();
    }

    public void testProportions() throws Exception {
        Logger.logDebug("*******************************  SetupTest.testProportions() *************************");
        // Configs are loaded inside the test, not in setUp.
        setupConfigs();
        // Have water man and air man races
        NewGameUserPlayerData playerDatas[] = new NewGameUserPlayerData[2];
        // Humans get the WaterMan alignment and Bears get AirMan, which the asserts on players[0]
        // and players[1] confirm.
        playerDatas[0] = new NewGameUserPlayerData("Humans", OptionsFactory.getSetupOptions("Humans"), portrait, "WaterMan");
        playerDatas[1] = new NewGameUserPlayerData("Bears", OptionsFactory.getSetupOptions("Bears"), portrait, "AirMan");
        // The air man and water man have the same designs
        CraftDesigns designs = CraftDesigns.getInstance();
        designs.addOrUpdate(new CraftDesign("large_WaterMan", tech17, tech4, tech11, tech11, tech11, tech11, tech6, tech10));
        designs.addOrUpdate(new CraftDesign("large_AirMan", tech17, tech4, tech11, tech11, tech11, tech11, tech6, tech10));
        // Galaxy
        MotEngine engine = MotFactory.create(false, false, new Double(1), null, 100, 0, new Size(1000, 1000), playerDatas, false);
        Player[] players = engine.getPlayers().getPlayers();
        Planet[] planets = engine.getPlanets().getPlanets();
        StellarObjects stellarObjects = engine.getStellarObjects();
        assertEquals("Has correct quantity of players", 2, players.length);
        assertEquals("Player has correct allignment", "WaterMan", players[0].getAlignment());
        assertEquals("Player has correct allignment", "AirMan", players[1].getAlignment());
        assertEquals("Galaxy is the correct size", 100, planets.length);
        // Stellar objects number 80 to 100, not exactly one per planet.
        assertInRange("Galaxy is the correct size", 80, 100, stellarObjects.getQty());
        assertEquals("Galaxy is the correct size", 1000, stellarObjects.getSize().getX());
        assertEquals("Galaxy is the correct size", 1000, stellarObjects.getSize().getY());
        // Check if stellobjects are too close
        for (int i = 0; i < planets.length; i++) {
            Location loc = planets[i].getSolarSystem().getLocation();
            if (loc.getDistanceTo(MotEngine.getInstance().getStellarObjects().getClosestStellarObject(loc).getLocation()) >= 40) {
                fail("Stellar objects are not too close ");
            }
            assertTrue("Stellar objects are not too close to the edge", loc.getX() >= 25 && loc.getX() <= 975);
            assertTrue("Stellar objects are not too close to the edge", loc.getY() >= 25 && loc.getY() <= 975);
        }
        // Check monsters
        int monsterPlanetQty = 0;
        for (int i = 0; i < planets.length; i++) {
            // Only the first craft at a planet's stellar object is checked, and a null array means
            // the planet is unguarded.
            Craft[] crafts = MotEngine.instance.getCrafts().getAt(planets[i].getStellarObject().getLocation());
            if (crafts != null) {
                if (crafts[0].getOwner() == MotEngine.instance.getMonsterPlayer()) {
                    monsterPlanetQty++;
                }
            }
        }
        // Between 3 and 32 of the 100 planets must be guarded by the monster player.
        assertInRange("Correct qty of guarded planets " + monsterPlanetQty, 3, 32, monsterPlanetQty);
        // Check special resources
        int resourcePlanetQty = 0;
        for (int i = 0; i < planets.length; i++) {
            if (planets[i].getResource() != null) {
                resourcePlanetQty++;
                // Every planet with a resource must have a teraforming value of 0.2 or less, and 2
                // to 18 such planets must exist.
                assertTrue("Resources only exist on bad planets", planets[i].getTeraforming() <= .2);
            }
        }
        assertInRange("Correct qty of planets with resources " + resourcePlanetQty, 2, 18, resourcePlanetQty);
    }

    /**
     * Clears the log and runs the suite with the text runner.
     */
    public static void main(String[] args) {
        Logger.clearContents();
        TestRunner.run(suite());
    }
}
