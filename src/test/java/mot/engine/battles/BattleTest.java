/*
 * Each test starts a fresh engine with the two players, one solar system and the Humans' planet,
 * and builds crafts from named technologies in the planet's orbit. Battle outcomes are made
 * certain by queueing forced random draws through Utils, and news is caught by listen, which
 * installs an event processor per player that stores every event in a list.
 */
package mot.engine.battles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mot.common.bean.CraftDesignStatistics;
import mot.common.bean.Location;
import mot.common.command_delegates.GetCraftDesignStatistics;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.event.MotEvent;
import mot.common.lang.L;
import mot.common.setup.OptionsFactory;
import mot.common.technology.Technologies;
import mot.common.technology.Technology;
import mot.common.util.Utils;
import mot.engine.MotEngine;
import mot.engine.command_handlers.MessageHandlerBase;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftFactory;
import mot.engine.event.MessageEF;
import mot.engine.event.NewBattleEF;
import mot.engine.event.NewTurnEF;
import mot.engine.event.PlanetBombardedEF;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.ComputerPlayer;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

/**
 * A battle fought to its end, a bombardment and the statistics of a design, between the user
 * player Humans, who owns the planet, and the computer player Bears, at war.
 */
public class BattleTest {
    /**
     * The user player; owns the planet and declares war on the Bears in setUp.
     */
    private Player humans;
    /**
     * The computer player at war with the Humans.
     */
    private Player bears;
    /**
     * The Humans' planet in SS1, in whose orbit build places every craft.
     */
    private Planet planet;

    @Before
    public void setUp() throws Exception {
        // A fresh engine per test, so players, crafts and battles don't carry over.
        MotEngine.newInstance();
        // Draws queued by another test would decide this one, so the queue is emptied before and
        // after each test.
        Utils.clearNextRandomProbability();
        humans = new UserPlayer("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan", MotEngine.instance.getPlayers().getNextColour());
        MotEngine.instance.getPlayers().add(humans);
        bears = new ComputerPlayer("Bears", OptionsFactory.getSetupOptions("Bears"), "Bears", "AirMan", MotEngine.instance.getPlayers().getNextColour());
        MotEngine.instance.getPlayers().add(bears);
        MotEngine.instance.getRelations().setWar(humans, bears);
        SolarSystem system = new SolarSystem("SS1", new Location(100, 100), "Star");
        MotEngine.instance.getStellarObjects().add(system);
        // A planet of SS1 built with 100 and 1.0 as its size values and owned by the Humans.
        planet = new Planet("SS1-A", system, 100, 1.0);
        planet.setOwner(humans);
    }

    @After
    public void tearDown() {
        Utils.clearNextRandomProbability();
    }

    private Craft build(Player owner, String... parts) throws Exception {
        Technology[] techs = new Technology[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Names are looked up over the whole catalogue, so hulls, engines, weapons and shields
            // can be given in any order.
            techs[i] = Technologies.getTechnology(parts[i]);
        }
        // The design is named after its owner, so each player's crafts share one design name.
        return CraftFactory.build(new CraftDesign(owner.getName() + "Design", techs), owner, planet.getOrbit());
    }

    private static ArrayList<MotEvent> listen(Player player) {
        ArrayList<MotEvent> events = new ArrayList<MotEvent>();
        // An event processor is kept per player name; calling listen again for a player replaces
        // the earlier list.
        MotEngine.instance.setEventProcessor(player.getName(), events::add);
        return events;
    }

    @Test
    public void aBattleAtAPlanetIsFoughtToItsEndAndLeavesAWinnerSalvageAndTheNextTurn() throws Exception {
        Craft warship = build(humans, "Flyer100", "Fusion25", "LaserBeam", "LaserBeam");
        Craft raider = build(bears, "Flyer30", "Fusion25", "MassDriver1", "Energy10");
        // The planet joins first, then each craft joins the battle in its orbit.
        Battles.join(planet);
        Battles.join(planet.getOrbit(), warship);
        Battles.join(planet.getOrbit(), raider);
        Battle battle = MotEngine.instance.getBattlesNotNull().getBattleAt(planet.getOrbit());
        ArrayList<MotEvent> news = listen(humans);
        // Every shot hits, every part of the raider is salvaged and its shield discovered.
        for (int i = 0; i < 20; i++) {
            // Twenty queued draws of 0.01 make every chance check the battle draws succeed.
            Utils.setNextRandomProbability(0.01);
        }
        // The queued battle is fought to its end and the next turn is started.
        MotEngine.instance.startNextBattle();

        assertFalse(MotEngine.instance.hasBattleInQueue());
        assertTrue(battle.isWinner(humans));
        assertFalse(battle.isWinner(bears));
        assertTrue(raider.isDestroyed());
        assertNull(bears.getCrafts());
        assertNull(MotEngine.instance.getCrafts().getCraft(raider.getName()));
        assertFalse(warship.isDestroyed());
        assertTrue(humans.getSalvage().contains("Energy10"));
        assertTrue(humans.hasDiscovered(Technologies.getShield("Energy10")));
        // The Crafts graph entry exists only once the turn has started after the battle.
        assertNotNull("Players.startTurn ran", humans.getGraph().getLast("Crafts"));
        assertTrue(news.get(0) instanceof NewBattleEF);
        assertTrue(news.get(news.size() - 1) instanceof NewTurnEF);
        // The last two events are the battle won message for the orbit and then the new turn.
        assertEquals(L.battleWon + planet.getOrbit().getDescription(), ((MessageEF) news.get(news.size() - 2)).getMessage());
    }

    @Test
    public void aBombardmentTakesTenTimesTheWeaponDamageFromPeopleAndFactoriesAndTellsBothPlayers() throws Exception {
        planet.setPopulation(500);
        planet.setQtyFactories(100);
        Craft bomber = build(bears, "Flyer30", "Fusion25", "MassDriver1", "MassDriver1");
        ArrayList<MotEvent> humanNews = listen(humans);
        ArrayList<MotEvent> bearNews = listen(bears);
        // 500 people and 100 factories each lose 40, leaving 460 and 60; by the test's ten-times
        // rule the two MassDriver1 weapons deal 4 between them.
        new Bombardment(planet, bomber).run();

        assertEquals(460, planet.getPopulation(), 0.001);
        assertEquals(60, planet.getQtyFactories(), 0.001);
        // The owner and the bomber each get exactly one bombardment event with the same losses.
        for (ArrayList<MotEvent> news : new ArrayList[] { humanNews, bearNews }) {
            assertEquals(1, news.size());
            assertEquals(40, ((PlanetBombardedEF) news.get(0)).getPopulationLost(), 0.001);
            assertEquals(40, ((PlanetBombardedEF) news.get(0)).getFactoriesLost(), 0.001);
        }
    }

    @Test
    public void theStatisticsOfADesignComeFromACraftMeasuredOutsideTheGame() throws Exception {
        humans.addTechnology(Technologies.getWeapon("MassDriver2"));
        humans.addTechnology(Technologies.getWeapon("Marines"));
        humans.addTechnology(Technologies.getSpecial("TroopPods"));
        CraftDesign design = new CraftDesign("Cruiser", Technologies.getHull("Flyer100"), Technologies.getEngine("Fusion25"),
                Technologies.getComputer("Electronic40"), Technologies.getSpecial("EnergyAmplifierI"), Technologies.getWeapon("LaserBeam"));
        // The statistics are asked for through the message dispatcher as the Humans, with the
        // Bears' name in the request; the Humans' technologies added above give the bonuses
        // checked below.
        CraftDesignStatistics stats = (CraftDesignStatistics) MessageHandlerBase.dispatch(new GetCraftDesignStatistics(design, bears.getName()), "Humans", null);

        assertEquals(5, stats.getBattleSpeed());
        assertEquals(25, stats.getWarpSpeed());
        assertEquals(100, stats.getMaxDamage());
        assertEquals(1, stats.getManouverability());
        // 7 is battle speed 5 plus computers 2, as the description string shows.
        assertEquals(7, stats.getInitiative());
        assertEquals(L.initiative + " = " + L.battleSpeed + " 5 + " + L.computers + " 2", stats.getInitiativeDescription());
        assertEquals(0, stats.getPsi());
        // Owner bonus: one weapon beyond the first of its group (MassDriver2), plus the amplifier.
        assertEquals(0.05 + 0.1, stats.getAttackBonus(), 1e-9);
        // Marines do 5, a quarter more with troop pods.
        assertEquals(6.25, stats.getAssaultBonus(), 1e-9);
        // Measuring leaves no craft registered in the engine, which answers null.
        assertNull(MotEngine.instance.getCrafts().getCrafts());
    }

    @Test
    public void aPlanetWithDetonatorsButNoSuicideFighterDesignLaunchesItsFightersAlone() throws Exception {
        humans.addTechnology(Technologies.getSpecial("FighterBay"));
        humans.addTechnology(Technologies.getWeapon("Detonator"));
        humans.addTechnology(Technologies.getTechnology("Suicide Crews"));
        // Without the SuicideFighter design, the planet must still launch its fighters; the flush
        // in finally reloads the designs for later tests.
        CraftDesigns.getInstance().remove("SuicideFighter");
        try {
            BattlePlanet launcher = new BattlePlanet(planet, new Battle(planet.getOrbit()));
            // The battle location is set before launching, at (500, 500).
            launcher.setLocation(new Location(500, 500));
            BattleCraft[] fighters = launcher.launchFighters();
            // Eight fighters are launched and every slot holds one.
            assertEquals(8, fighters.length);
            for (BattleCraft fighter : fighters) {
                assertNotNull(fighter);
            }
        } finally {
            CraftDesigns.flush();
        }
    }

    @Test
    public void removingAPlayerFromTheQueuedBattlesLeavesTheActiveBattleAlone() throws Exception {
        Battles.join(planet);
        Battles.join(planet.getOrbit(), build(bears, "Flyer30", "Fusion25", "MassDriver1"));
        Battles battles = MotEngine.instance.getBattlesNotNull();
        // Starting takes the queued battle as the active one; removing the Bears from queued
        // battles must not touch it.
        Battle active = battles.start(false);
        battles.removePlayerFromQueuedBattles(bears);
        assertSame(active, battles.getBattles()[0]);
        assertTrue(active.contains(bears));
    }
}
