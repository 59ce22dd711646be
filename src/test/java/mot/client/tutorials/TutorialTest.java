/*
 * Drives the tutorial tips through a running main window. Each test starts a tutorial game with
 * MainWindowTest.startGame(true), then waits until the expected tip class is open and presses
 * buttons found by their text, as a player would. The helpers tipOpen and tipShowsWhole hand await
 * a lambda that answers null until its condition holds and true after, and the tests assert that
 * the result is not null. Tips are read through the static TutorialSystem.getOpenTutorial, so
 * every check sees the tip of the game most recently started.
 */
package mot.client.tutorials;

import static mot.client.swing.window.main.MainWindowTest.await;
import static mot.client.swing.window.main.MainWindowTest.find;
import static mot.client.swing.window.main.MainWindowTest.label;
import static mot.client.swing.window.main.MainWindowTest.onGui;
import static mot.client.swing.window.main.MainWindowTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.solarsystem.SelectPlanetWindow;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowMessage;
import mot.client.swing.window.main.MainWindowTest;
import mot.common.lang.L;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.common.Orbit;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

public class TutorialTest
{
	/**
	 * Set by each test to the listener of its freshly started game and read later in that same
	 * test; the helpers don't use it.
	 */
	private static GalaxyWindowListener listener;

	private static void press(String text) throws Exception
	{
		// Only the galaxy view of the existing main window is searched, so press can't reach
		// buttons in other windows such as the planet picker.
		AbstractButton button = find(MainWindow.getExestingInstance().getGalaxyMapConfiguration().getGalaxyView(), AbstractButton.class, text);
		onGui(button::doClick);
	}

	private static Object tipOpen(Class<?> kind) throws Exception
	{
		// The open tutorial is read again on every call of the lambda, so a tip that opens later
		// still turns the answer from null to true.
		return await(() -> kind.isInstance(TutorialSystem.getOpenTutorial()) ? true : null);
	}

	/** True once the open tip's label is wide enough for its whole text. */
	private static Object tipShowsWhole() throws Exception
	{
		return await(() -> {
			MainWindowMessage tip = MainWindow.getExestingInstance().getGalaxyMapConfiguration().getGalaxyView().getMessageList().getTipMessage();
			JLabel l = find((Container)tip.getComponent(), JLabel.class, null);
			// A label that is not yet laid out has a width below its preferred width, so the
			// answer stays null until layout gives it room for the whole text.
			return l != null && l.getWidth() >= l.getPreferredSize().width ? true : null;
		});
	}

	/**
	 * A tutorial game whose guarded star every craft of the player can reach: in a random galaxy
	 * the nearest guarded star can lie out of range, and the monsters tip needs an order to it.
	 */
	private static GalaxyWindowListener startGameWithTheGuardedStarInReach() throws Exception
	{
		// Up to 20 fresh games are tried; when none fits, fail ends the test and the return null
		// after it only satisfies the compiler.
		for (int i = 0; i < 20; i++)
		{
			GalaxyWindowListener map = MainWindowTest.startGame(true);
			Player human = MotEngine.instance.getPlayers().getPlayer("Humans");
			StellarObject guarded = MotEngine.instance.getStellarObjects().getStellarObject("Guarded");
			boolean inReach = true;
			for (Craft craft : human.getCrafts())
			{
				// The range check uses each craft's own maximum travel distance, and &= lets a
				// single craft out of range reject the whole galaxy.
				inReach &= Arrays.asList(MotEngine.instance.getStellarObjects().getAllWithinRange(human, craft.getMaxTravelDistance())).contains(guarded);
			}
			if (inReach)
			{
				return map;
			}
		}
		fail("no galaxy with the guarded star in reach");
		return null;
	}

	@Test
	public void theIntroTipLetsOnlyItsStepThroughAndCanBeSkipped() throws Exception
	{
		listener = MainWindowTest.startGame(true);
		assertNotNull(tipOpen(A0IntroTip.class));
		try
		{
			// With the intro tip open, the end turn button must be refused with
			// tutorialActionBlocked; reaching fail means it was let through.
			TutorialSystem.validateCommand(find(listener.getView(), MotButton.class, L.endTurnButton));
			fail();
		}
		catch (ValidationError e)
		{
			assertEquals(L.tutorialActionBlocked, e.getMessage());
		}
		// Clicking the home planet on the map is the intro's own step, so validateClick must not
		// throw here.
		TutorialSystem.validateClick(listener.getView().getMapPanel().getObjects().get(MainWindow.getOwner().getHomePlanet().getName()));
		press(L.skipTip);
		assertEquals(null, TutorialSystem.getOpenTutorial());
	}

	@Test
	public void eachLaterTipComesOnItsEventAndCloses() throws Exception
	{
		listener = startGameWithTheGuardedStarInReach();
		// The intro tip is closed first so that ending the turn can bring the craft design tip.
		press(L.closeTip);
		press(L.endTurnButton);
		assertNotNull(tipOpen(D1CraftDesignTip.class));
		press(L.closeTip);
		CraftDelegate craft = DeligateCacheManager.getCrafts(MainWindow.getOwner())[0];
		// Selecting the craft and then clicking the guarded star gives the move order that brings
		// the monsters tip; both clicks run in one GUI task so nothing comes between them.
		onGui(() -> {
			listener.click(craft);
			listener.click(DeligateCacheManager.getStellarObject("Guarded"), false);
		});
		assertNotNull(tipOpen(C1MonstersAboutTip.class));
		assertNotNull(tipShowsWhole());
		press(L.closeTip);
		Player human = MotEngine.instance.getPlayers().getPlayer("Humans");
		// Unowned planets are settled only while the human holds a single planet, each settle
		// running on the GUI thread; the turn ended after this must open the first-new-colony tip.
		for (Planet p : MotEngine.instance.getStellarObjects().getPlanets())
		{
			if (p.getOwner() == null && human.getPlanets().length == 1)
			{
				onGui(() -> p.settle(human, 5));
			}
		}
		press(L.endTurnButton);
		assertNotNull(tipOpen(B1FirstNewColonyTip.class));
	}

	@Test
	public void aColonyCraftSettlingAPlanetBringsTheColonyTip() throws Exception
	{
		listener = MainWindowTest.startGame(true);
		// Waits until the intro tip shows its whole text before it is closed.
		assertNotNull(tipShowsWhole());
		press(L.closeTip);
		Player human = MotEngine.instance.getPlayers().getPlayer("Humans");
		Planet home = human.getPlanets()[0];
		Planet free = null;
		for (Planet p : MotEngine.instance.getStellarObjects().getPlanets())
		{
			// Keeps the unowned planet nearest the home planet outside the home system; the strict
			// < keeps the first one found on a tie.
			if (p.getOwner() == null && p.getSolarSystem() != home.getSolarSystem()
					&& (free == null || p.getLocation().getDistanceTo(home.getLocation()) < free.getLocation().getDistanceTo(home.getLocation())))
			{
				free = p;
			}
		}
		// The planet is made fully teraformed, its system is marked as visited by the human, and
		// the colony craft is placed in that system's orbit, all in the engine.
		free.setTeraforming(1);
		free.getSolarSystem().addVisitor(human, 0, true);
		String coloniser = Tutorial.getColonyCraft().getName();
		MotEngine.instance.getCrafts().getCraft(coloniser).setOrbit(new Orbit(free.getSolarSystem()));
		// Fetching the game state makes the client delegates see the changes made straight in the
		// engine before the colony craft is clicked.
		onGui(() -> ProxyStore.getInstance().fetchGameState(null));
		onGui(() -> listener.click(DeligateCacheManager.getMoo(coloniser)));
		// The colonise click is queued without waiting for it, and top then fetches the
		// SelectPlanetWindow that the click opens.
		SwingUtilities.invokeLater(find(listener.getView(), AbstractButton.class, L.coloniseButton)::doClick);
		SelectPlanetWindow picker = top(SelectPlanetWindow.class);
		String planet = free.getName();
		onGui(() -> {
			JLabel l = label(picker, planet);
			// The event is a click at (1, 1) with a click count of 2 and no modifiers, sent
			// straight to the planet's label in the picker.
			l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
		});
		assertNotNull(tipOpen(B1FirstNewColonyTip.class));
		assertNotNull(tipShowsWhole());
	}
}
