/*
 * Starts a local game, sends the owner's first craft to the nearest other stellar object by
 * clicking on the map listener, and ends turns until it arrives. The target is found by a linear
 * scan of the client's stellar object delegates, skipping any at distance zero. Each turn is ended
 * by clicking the map's end turn button, and both the client cache's date and the engine's date
 * must move on by one. The loop stops once the engine craft orbits the target, or after at most 19
 * turns.
 */
package mot.client.swing.window.galaxy;

import static mot.client.swing.window.main.MainWindowTest.await;
import static mot.client.swing.window.main.MainWindowTest.onGui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowTest;
import mot.common.lang.L;
import mot.engine.MotEngine;
import mot.engine.crafts.Craft;

public class GalaxyWindowListenerTest
{
	@Test
	public void aCraftSelectedAndSentToAStarGetsThereAsTurnsEnd() throws Exception
	{
		GalaxyWindowListener listener = MainWindowTest.startGame();
		CraftDelegate scout = DeligateCacheManager.getCrafts(MainWindow.getOwner())[0];
		StellarObjectDelegate target = null;
		for (StellarObjectDelegate s : DeligateCacheManager.getStellarObjects())
		{
			double distance = s.getLocation().getDistanceTo(scout.getLocation());
			// A distance of zero is skipped so the object the craft already sits at is never
			// chosen; otherwise the nearer object wins.
			if (distance > 0 && (target == null || distance < target.getLocation().getDistanceTo(scout.getLocation())))
			{
				target = s;
			}
		}
		// Effectively final copy, so the GUI lambda below can capture it.
		StellarObjectDelegate star = target;
		onGui(() -> {
			listener.click(scout);
			assertEquals(scout, listener.getSelectedMoo());
			listener.click(star, false);
		});
		Craft craft = MotEngine.instance.getCrafts().getCraft(scout.getName());
		// The destination is set on the engine craft only after the click has reached the engine,
		// so it is polled for.
		assertNotNull(await(() -> craft.getDestination()));
		int date = MotEngine.instance.getDate();
		// Turns run from 1 up to 19 at most, and stop early once the craft orbits the engine
		// object of the target's name.
		for (int turn = 1; turn < 20 && craft.getOrbitStellarObject() != MotEngine.instance.getStellarObjects().getStellarObject(star.getName()); turn++)
		{
			AbstractButton endTurn = MainWindowTest.find(listener.getView(), AbstractButton.class, L.endTurnButton);
			SwingUtilities.invokeAndWait(endTurn::doClick);
			// With a start date of 5, the third loop pass expects 8 in both the client cache and
			// the engine.
			int expected = date + turn;
			assertNotNull(await(() -> DeligateCacheManager.getDate() == expected ? true : null));
			assertEquals(expected, MotEngine.instance.getDate());
		}
		// Fails here if 19 turns were not enough to reach the target.
		assertEquals(star.getName(), craft.getOrbitStellarObject().getName());
	}
}
