/*
 * Drives the solar system window, the project picker and the planet picker from the galaxy map,
 * checking the effects on engine objects. The game is started once by the first @Before call and
 * kept in static fields, and every test starts with all internal windows hidden. Tests change the
 * engine directly, for example by moving a craft, settling a planet or declaring war, and then act
 * through the GUI. until polls a boolean condition through await and fails the test if it never
 * holds. projects opens the home planet's project window, near finds a target system, pick puts a
 * craft there and presses an order button, and choose double-clicks a planet label.
 */
package mot.client.swing.window.solarsystem;

import static mot.client.swing.window.main.MainWindowTest.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.*;

import org.junit.Before;
import org.junit.Test;

import mot.client.deligates.*;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.swing.window.galaxy.*;
import mot.client.swing.window.main.MainWindow;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.technology.Technologies;
import mot.engine.MotEngine;
import mot.engine.common.*;
import mot.engine.crafts.Craft;
import mot.engine.planets.*;
import mot.engine.players.Player;

/** The solar system and project windows and the planet picker, used from the galaxy map. */
public class SolarSystemWindowTest
{
	/**
	 * Static, so the game started by the first test is reused by all later tests.
	 */
	private static GalaxyWindowListener map;

	private static Player me;

	private static Planet home;

	@Before
	public void closeWindows() throws Exception
	{
		// Only the first @Before call starts a game; later calls reuse the same map, player and
		// home planet.
		if (map == null)
		{
			map = startGame();
			me = MotEngine.instance.getPlayers().getUserPlayers()[0];
			home = me.getPlanets()[0];
		}
		// Hides the top window until none is left, since hiding one can bring another to the top.
		onGui(() -> {
			while (MainWindow.getExestingInstance().getTopWindow() != null)
				MainWindow.getExestingInstance().getTopWindow().hide();
		});
	}

	private static void until(Callable check) throws Exception
	{
		// await polls up to 100 times at 100 ms, so a condition must hold within about ten
		// seconds.
		assertNotNull(await(() -> check.call() ? true : null));
	}

	/**
	 * Local interface with a boolean result, so conditions can be written as plain boolean
	 * lambdas; it hides java.util.concurrent.Callable in this class.
	 */
	private interface Callable
	{
		boolean call() throws Exception;
	}

	/** Opens the project window of the home planet from its solar system window. */
	private static SelectProjectWindow projects() throws Exception
	{
		// Double-clicking the home system on the map opens its solar system window, whose change
		// project button opens the picker.
		onGui(() -> map.doubleClick(DeligateCacheManager.getStellarObject(home.getSolarSystem().getName())));
		top(SolarSystemWindow.class);
		click(L.changeProject);
		return top(SelectProjectWindow.class);
	}

	/** The nearest other solar system to the given one with at least n planets, none owned. */
	private static SolarSystem near(StellarObject from, int n)
	{
		// A system is a candidate only if it is not from, has at least n planets and no owners;
		// the nearest candidate wins, and null is returned when there is none.
		SolarSystem best = null;
		for (StellarObject so : MotEngine.instance.getStellarObjects().getStellarObjects())
			if (so instanceof SolarSystem && so != from && ((SolarSystem)so).getQtyPlanets() >= n && ((SolarSystem)so).getOwners().length == 0
					&& (best == null || so.getLocation().getDistanceTo(from.getLocation()) < best.getLocation().getDistanceTo(from.getLocation())))
				best = (SolarSystem)so;
		return best;
	}

	/** Puts the craft at the solar system, selects it on the map and presses the button. */
	private static SelectPlanetWindow pick(String craft, SolarSystem sol, String button) throws Exception
	{
		Craft c = MotEngine.instance.getCrafts().getCraft(craft);
		// The craft is moved in the engine directly, and the system is marked as visited by the
		// player so the order buttons apply.
		c.setOrbit(new Orbit(sol));
		sol.addVisitor(me, 0, true);
		// Refreshes the client cache from the engine so the map and delegates see the craft's new
		// orbit.
		onGui(() -> ProxyStore.getInstance().fetchGameState(null));
		onGui(() -> map.click(DeligateCacheManager.getMoo(craft)));
		// invokeLater, so the test is not held while the button's handler opens the planet picker.
		SwingUtilities.invokeLater(find(map.getView(), AbstractButton.class, button)::doClick);
		return top(SelectPlanetWindow.class);
	}

	private static void choose(SelectPlanetWindow w, Planet p) throws Exception
	{
		onGui(() -> {
			JLabel l = label(w, p.getName());
			// A MOUSE_CLICKED event at (1, 1) with a click count of 2, which the picker takes as a
			// double click on that planet.
			l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
		});
	}

	@Test
	public void aVisitedSystemOrItsPlanetOpensTheSystemsWindow() throws Exception
	{
		onGui(() -> map.doubleClick(DeligateCacheManager.getStellarObject(home.getSolarSystem().getName())));
		// Opening the window from the system sets its title to the system's name.
		assertEquals(home.getSolarSystem().getName(), top(SolarSystemWindow.class).getTitle());
		onGui(() -> MainWindow.getExestingInstance().getTopWindow().hide());
		// Double-clicking the planet, rather than the system, also opens the system window, which
		// then holds a button named after the planet.
		onGui(() -> map.doubleClick(DeligateCacheManager.getPlanet(home.getName()), false));
		assertNotNull(find(top(SolarSystemWindow.class), AbstractButton.class, home.getName()));
		assertTrue(find(top(SolarSystemWindow.class), AbstractButton.class, L.changeProject).isEnabled());
	}

	@Test
	public void aProjectSetWithRepeatsShowsOnTheMapAndIsBuiltOverTheTurns() throws Exception
	{
		SelectProjectWindow w = projects();
		click("MassDriver1");
		click(L.repeat);
		// One press of repeat makes the window show a repeat count of 1.
		until(() -> label(w, "1") != null);
		click(L.setProject);
		until(() -> home.getProject() != null && "MassDriver1".equals(home.getProject().getDesign().getName()));
		assertEquals(1, home.getRepeatProject());
		// The window shows the cost and the number of turns of the project now set, as labels with
		// those numbers.
		assertNotNull(label(w, "" + home.getProject().getCostToBuildOnPlanet()));
		assertNotNull(label(w, "" + home.getTurnsToCompleteProject()));
		// Setting the project returns to the solar system window.
		until(() -> MainWindow.getExestingInstance().getTopWindow() instanceof SolarSystemWindow);
		onGui(() -> map.doubleClick(DeligateCacheManager.getPlanet(home.getName()), false));
		// The map shows the project as a GalaxyMapProject object naming the home planet.
		until(() -> {
			for (java.util.Iterator<?> i = map.getView().getMapPanel().getObjects().getAll(); i.hasNext();)
				if (i.next() instanceof GalaxyMapProject p && p.contains(home.getName()))
					return true;
			return false;
		});
		// Ends up to 10 turns, stopping as soon as the planet has no project left.
		for (int turn = 0; turn < 10 && home.getProject() != null; turn++)
			SwingUtilities.invokeAndWait(find(map.getView(), AbstractButton.class, L.endTurnButton)::doClick);
		// One build plus one repeat gives two MassDriver1 weapons on the planet, counting from
		// none.
		assertEquals(2, home.getWeapons().getQuantity(Technologies.getWeapon("MassDriver1")));
	}

	@Test
	public void theProjectGoesOnAllIdlePlanetsAndNoProjectClearsIt() throws Exception
	{
		Planet second = near(home.getSolarSystem(), 1).getPlanets()[0];
		// A second owned planet in another system, so the alternative set button has more than one
		// planet to fill.
		onGui(() -> second.settle(me, 20));
		projects();
		click("Transport");
		click(L.setProjectAlternative);
		until(() -> second.getProject() != null && home.getProject() != null && home.getProject().getDesign().getName().equals("Transport"));
		assertEquals("Transport", second.getProject().getDesign().getName());
		projects();
		click(L.noProject);
		// Choosing no project both clears the project and records that the owner wants none.
		until(() -> home.getProject() == null && home.getOwnerWantsNoProject());
	}

	@Test
	public void aRefusedProjectShowsWhyAndLeavesThePlanetAsItWas() throws Exception
	{
		Object before = home.getProject();
		SelectProjectWindow w = projects();
		// A design using a hull and an engine the picker then offers to set; the server refuses
		// it.
		onGui(() -> w.changeDesignsSelection(new CraftDesign("Cruiser", Technologies.getHull("Flyer100"), Technologies.getEngine("Fusion25"))));
		click(L.setProject);
		JOptionPane message = await(() -> {
			for (Window d : Window.getWindows())
				if (d instanceof JDialog && d.isShowing())
					return find(d, JOptionPane.class, null);
			return null;
		});
		// The refusal names the part at fault between two fixed text pieces.
		assertEquals(L.mj + "hull Flyer100" + L.mi, message.getMessage());
		onGui(() -> SwingUtilities.getWindowAncestor(message).dispose());
		// The same project object as before shows that the refusal left the planet untouched.
		assertSame(before, home.getProject());
		assertSame(w, top(SelectProjectWindow.class));
	}

	@Test
	public void theColonyCraftSettlesThePlanetChosen() throws Exception
	{
		SolarSystem sol = near(home.getSolarSystem(), 1);
		Planet p = sol.getPlanets()[0];
		// The target planet is given a terraforming level of 1 before the colonise order.
		p.setTeraforming(1);
		// The name is null if no craft of that name exists.
		String name = MotEngine.instance.getCrafts().getCraft("Coloniser1") == null ? null : "Coloniser1";
		SelectPlanetWindow w = pick(name, sol, L.coloniseButton);
		choose(w, p);
		// The planet becomes the player's once the colonise order has been carried out.
		until(() -> p.getOwner() == me);
	}

	@Test
	public void theCraftAttacksThePlanetChosen() throws Exception
	{
		// The second player in the engine's list is taken as the enemy.
		Player enemy = MotEngine.instance.getPlayers().getPlayers()[1];
		SolarSystem sol = near(home.getSolarSystem(), 2);
		// Every planet of the target system is given to the enemy with a population of 30.
		for (Planet p : sol.getPlanets())
		{
			p.setOwner(enemy);
			p.setPopulation(30);
		}
		// The player also gets a planet in the system nearest the target.
		onGui(() -> near(sol, 1).getPlanets()[0].settle(me, 20));
		// War has to be declared before the planets can be bombarded.
		MotEngine.instance.getRelations().declareWar(me, enemy, "");
		SelectPlanetWindow w = pick("Scout1", sol, L.bombardButton);
		// The picker shows the label text L.ez for these enemy planets.
		assertNotNull(label(w, L.ez));
		choose(w, sol.getPlanets()[1]);
		Craft scout = MotEngine.instance.getCrafts().getCraft("Scout1");
		until(() -> scout.getOrderTarget() != null && scout.getOrderTarget().getPlanet() == sol.getPlanets()[1]);
		// The picker turns the click into a BOMBARD order aimed at the chosen planet.
		assertEquals(Craft.BOMBARD, scout.getOrder());
	}
}
