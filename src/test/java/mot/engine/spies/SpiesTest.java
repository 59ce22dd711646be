/*
 * Tests spy recruitment, upkeep, espionage, sabotage and detection between two user players:
 * Humans at Sol and Bears at the distant Far system. It also covers the client path that assigns
 * spies through the empire windows. Most tests call Spies.endTurn directly, and the net income
 * test runs a full engine turn. Random outcomes are fixed by queueing draws with Utils before the
 * call, and clearDraws empties both queues after each test. Events sent to Humans are collected in
 * humanEvents.
 */
package mot.engine.spies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.LocalServerProxy;
import mot.client.proxy.ProxyStore;
import mot.client.proxy.ServerProxy;
import mot.common.bean.Location;
import mot.common.event.MotEvent;
import mot.common.event.TechnologyStolenEvent;
import mot.common.setup.OptionsFactory;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.Technologies;
import mot.common.util.Utils;
import mot.engine.MotEngine;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.command.SpyRoleAddEspionageCmd;
import mot.engine.command.SpyRoleAddSabotageCmd;
import mot.engine.event.MessageEF;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.UserPlayer;

public class SpiesTest
{
	private UserPlayer humans;

	private UserPlayer bears;

	private Planet den;

	private SolarSystem far;

	private Spies spies;

	private final ArrayList<MotEvent> humanEvents = new ArrayList<MotEvent>();

	@Before
	public void setUp() throws Exception
	{
		MotEngine.newInstance();
		humans = new UserPlayer("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan", MotEngine.instance.getPlayers()
				.getNextColour());
		bears = new UserPlayer("Bears", OptionsFactory.getSetupOptions("Bears"), "Bears", "AirMan", MotEngine.instance.getPlayers().getNextColour());
		MotEngine.instance.getPlayers().add(humans);
		MotEngine.instance.getPlayers().add(bears);
		SolarSystem sol = new SolarSystem("Sol", new Location(100, 100), "Star");
		far = new SolarSystem("Far", new Location(600, 600), "Star");
		MotEngine.instance.getStellarObjects().add(sol);
		MotEngine.instance.getStellarObjects().add(far);
		new Planet("Sol I", sol, 100, 1.0).setOwner(humans);
		den = new Planet("Far I", far, 100, 1.0);
		den.setOwner(bears);
		den.setQtyFactories(50);
		spies = MotEngine.instance.getSpiesNotNull();
		MotEngine.instance.setEventProcessor("Humans", humanEvents::add);
	}

	@After
	public void clearDraws()
	{
		Utils.clearNextRandomProbability();
		Utils.clearNextRandomInt();
	}

	@Test
	public void theNetIncomeShownIsTheChangeOfFundsOverATurnWithSpies() throws Exception
	{
		// Population 50, 100 funds, three defenders and an effort of 10 set up a known turn. The
		// net income shown beforehand has to equal the change in funds over the full engine turn
		// with the spies in play.
		humans.getPlanets()[0].setPopulation(50);
		humans.addFunds(100 - humans.getFunds());
		spies.addDefendingSpies(humans, 3);
		humans.setSpyRecruitEffortPerTurn(10);
		int netIncome = new PlayerDetailsAdapter(humans).getNetIncome();
		MotEngine.instance.endTurn();
		assertEquals(100 + netIncome, humans.getFunds());
		// An effort of 10 over one turn recruits no fourth spy.
		assertEquals(3, spies.getQtySpies(humans));
	}

	@Test
	public void theEffortPaidEachTurnRecruitsADefenderAtTheRecruitCost() throws Exception
	{
		humans.addFunds(100 - humans.getFunds());
		humans.setSpyRecruitEffortPerTurn(15);
		// The first turn pays 15, taking funds from 100 to 85, which is not yet enough effort for
		// a recruit.
		spies.endTurn();
		assertEquals(85, humans.getFunds());
		assertEquals(0, spies.getQtySpiesDefending(humans));
		// The second turn brings the effort to 30, which is enough for one recruit. RECRUIT_COST
		// is taken from the total, and funds fall to 85 − 15 = 70 less the new spy's maintenance.
		// So 15 < RECRUIT_COST ≤ 30.
		spies.endTurn();
		assertEquals(1, spies.getQtySpiesDefending(humans));
		assertEquals(30 - Spies.RECRUIT_COST, spies.getSpyRecruitEffortTotal(humans));
		assertEquals(70 - Spies.MAINTENANCE_PER_SPY, humans.getFunds());
		// With one spy held, the next one costs RECRUIT_COST plus RECRUIT_COST_PER_SPY.
		assertEquals(Spies.RECRUIT_COST + Spies.RECRUIT_COST_PER_SPY, spies.getSpyRecruitCost(humans));
	}

	@Test
	public void theEffortIsLimitedToTheFunds() throws Exception
	{
		humans.addFunds(5 - humans.getFunds());
		humans.setSpyRecruitEffortPerTurn(15);
		// With only 5 funds, just 5 of the 15 effort is paid, so funds stop at 0 instead of going
		// negative.
		spies.endTurn();
		assertEquals(0, humans.getFunds());
		assertEquals(5, spies.getSpyRecruitEffortTotal(humans));
	}

	@Test
	public void espionageStealsATechnologyTheTargetHasAndTheOwnerLacks() throws Exception
	{
		// Humans first receives every technology Bears has, so Fusion40, given to Bears next, is
		// the only one left to steal.
		TechnologyList theirs = bears.getTechnologies();
		for (int i = 0; i < theirs.getQuantity(); i++)
		{
			humans.addTechnology(theirs.getTechnologyAtIndex(i));
		}
		Technology fusion40 = Technologies.getEngine("Fusion40");
		bears.addTechnology(fusion40);
		spies.addDefendingSpies(humans, 2);
		// Both defenders move to espionage on Bears, which leaves none defending.
		new SpyRoleAddEspionageCmd(humans, bears, 2).run();
		assertEquals(0, spies.getQtySpiesDefending(humans));
		// A draw of 0.0 makes the espionage succeed.
		Utils.setNextRandomProbability(0.0);
		spies.endTurn();
		assertTrue(humans.hasDiscovered(fusion40));
		TechnologyStolenEvent stolen = (TechnologyStolenEvent)humanEvents.get(0);
		assertEquals("Bears", stolen.getGiver());
		assertSame(fusion40, stolen.getTechnology());
	}

	@Test
	public void theTargetsDefendersCatchAWorkingSpy() throws Exception
	{
		spies.addDefendingSpies(humans, 2);
		spies.addDefendingSpies(bears, 4);
		new SpyRoleAddEspionageCmd(humans, bears, 2).run();
		// Each turn queues 0.99 and then 0.19, used in that order. Against the four defenders of
		// Bears this costs one spy per turn, and Humans is told through a message event.
		Utils.setNextRandomProbability(0.99);
		Utils.setNextRandomProbability(0.19);
		spies.endTurn();
		assertEquals(1, spies.getQtySpiesEspionage(humans, bears));
		assertTrue(humanEvents.get(0) instanceof MessageEF);
		Utils.setNextRandomProbability(0.99);
		Utils.setNextRandomProbability(0.19);
		spies.endTurn();
		// Once both spies are caught, no spy record of Humans against Bears remains.
		assertEquals(null, spies.getSpies(humans, bears));
	}

	@Test
	public void sabotageDestroysFactoriesOfATargetPlanet() throws Exception
	{
		spies.addDefendingSpies(humans, 3);
		new SpyRoleAddSabotageCmd(humans, bears, 3).run();
		Utils.setNextRandomProbability(0.0);
		spies.endTurn();
		assertEquals(50 - 3 * SpyRoleSabotage.FACTORIES_PER_SPY, den.getQtyFactories(), 0);
		assertEquals(3, spies.getQtySpiesSabotage(humans, bears));
	}

	@Test
	public void theEmpireWindowsPutSpiesToWorkAndSpyOnAPlayerAndASolarSystem() throws Exception
	{
		spies.addDefendingSpies(humans, 5);
		// Clears the client cache and points the proxy store at a local proxy for Humans, so the
		// client delegates read this engine's state.
		DeligateCacheManager.clear();
		ProxyStore.setInstance(new LocalServerProxy("Humans"));
		ServerProxy proxy = ProxyStore.getInstance();
		// The callbacks are empty because the test reads the results from the cache after
		// waitForGui.
		proxy.fetchGameState(r -> {
		});
		waitForGui();
		PlayerDelegate target = DeligateCacheManager.getPlayer("Bears");
		UserPlayerDelegate me = DeligateCacheManager.getUserPlayer();
		// Of the five defenders, one goes to espionage and one to sabotage, then the espionage spy
		// comes back, which leaves 4 defending.
		proxy.addSpyEspionage(target, r -> {
		}, null);
		proxy.addSpySabotage(target, r -> {
		}, null);
		proxy.removeSpyEspionage(target, r -> {
		}, null);
		waitForGui();
		assertEquals(0, me.getQtySpiesEspionage(target));
		assertEquals(1, me.getQtySpiesSabotage(target));
		assertEquals(4, me.getQtySpiesDefending());

		assertFalse(me.canViewDetails(target));
		assertEquals(null, DeligateCacheManager.getPlanets(target));
		// Spying on the player takes three defenders, from 4 down to 1. After that the delegate
		// can view its details, and its planets are in the cache.
		proxy.addSpyPlayer(target, r -> {
		}, null);
		waitForGui();
		assertTrue(me.canViewDetails(target));
		assertEquals(1, me.getQtySpiesDefending());
		assertEquals("Far I", DeligateCacheManager.getPlanets(target)[0].getName());

		assertFalse(far.hasVisited(humans));
		assertTrue(DeligateCacheManager.getStellarObject("Far").getLastVisitedDate() < 0);
		// Spying on the Far system takes the last defender, marks Far as visited by Humans and
		// gives its cached copy a visit date.
		proxy.addSpyStellarObject(DeligateCacheManager.getStellarObject("Far"), r -> {
		}, null);
		waitForGui();
		assertTrue(far.hasVisited(humans));
		assertEquals(0, me.getQtySpiesDefending());
		assertTrue(DeligateCacheManager.getStellarObject("Far").getLastVisitedDate() >= 0);
	}

	private static void waitForGui() throws Exception
	{
		// invokeAndWait with an empty task returns only after every task queued earlier on the
		// Swing event thread has run.
		SwingUtilities.invokeAndWait(() -> {
		});
	}
}
