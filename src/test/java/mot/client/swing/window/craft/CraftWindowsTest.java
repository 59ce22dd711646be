/*
 * Drives the craft design, craft details and fleet windows through their Swing components as a
 * player would, clicking buttons and menu items by their localized text, then checks the outcome
 * both in the engine's player and in the client's delegate cache. Clicks are queued on the Swing
 * thread with invokeLater, and because the client answers asynchronously, checks poll with await
 * or until instead of reading once. Fields hold the galaxy listener, the engine player and the
 * engine's home planet of the current game.
 */
package mot.client.swing.window.craft;

import static mot.client.swing.window.main.MainWindowTest.await;
import static mot.client.swing.window.main.MainWindowTest.click;
import static mot.client.swing.window.main.MainWindowTest.find;
import static mot.client.swing.window.main.MainWindowTest.label;
import static mot.client.swing.window.main.MainWindowTest.onGui;
import static mot.client.swing.window.main.MainWindowTest.top;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mot.client.deligates.*;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowTest;
import mot.client.swing.window.solarsystem.SelectProjectWindow;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.technology.Technologies;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.crafts.*;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

/** The craft design, craft and fleet windows, used as a player would. */
public class CraftWindowsTest
{
	private GalaxyWindowListener map;

	private Player me;

	private Planet home;

	@Before
	@After
	public void closeWindows() throws Exception
	{
		// JUnit makes a new instance for each test, so map is null in the before call and a game
		// is started then; the after call skips this and only closes windows.
		if (map == null)
		{
			map = MainWindowTest.startGame();
			me = MotEngine.instance.getPlayers().getUserPlayers()[0];
			// The engine's planet is found by the name of the client's home planet so the project
			// the engine stores can be read directly.
			home = MotEngine.instance.getStellarObjects().getPlanet(owner().getHomePlanet().getName());
		}
		onGui(() -> {
			// Any open menu path is cleared, then the top internal window is hidden over and over;
			// the loop ends only once getTopWindow returns null.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			while (MainWindow.getExestingInstance().getTopWindow() != null)
				MainWindow.getExestingInstance().getTopWindow().hide();
		});
	}

	private static UserPlayerDelegate owner() throws Exception
	{
		return MainWindow.getOwner();
	}

	/**
	 * Queues code on the Swing thread without waiting for it; a checked exception is rethrown
	 * there wrapped in a RuntimeException, so the caller never sees it.
	 */
	private static void later(MainWindowTest.GuiCode code)
	{
		SwingUtilities.invokeLater(() -> {
			try
			{
				code.run();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
	}

	/** The figure shown after the label of that text, once there is one. */
	private static String after(Container in, String text) throws Exception
	{
		// Finds the label with that text and reads the text of the component right after it in the
		// same parent, returning null while either is missing or empty; for a label "Warp speed:"
		// followed by a label "5" it gives "5". The next component must be a JLabel or the cast
		// throws.
		return await(() -> {
			JLabel l = label(in, text);
			String t = l == null ? "" : ((JLabel)l.getParent().getComponent(Arrays.asList(l.getParent().getComponents()).indexOf(l) + 1)).getText();
			return t.isEmpty() ? null : t;
		});
	}

	/**
	 * Reruns the check until it no longer throws AssertionError or NullPointerException; those two
	 * turn into null for await, while any other exception escapes at once.
	 */
	private void until(MainWindowTest.GuiCode check) throws Exception
	{
		assertNotNull(await(() -> {
			try
			{
				check.run();
				return true;
			}
			catch (AssertionError | NullPointerException e)
			{
				return null;
			}
		}));
	}

	private CraftDesignsWindow designs() throws Exception
	{
		// The button is found on the test thread but clicked later on the Swing thread; top then
		// waits for the designs window to come up.
		SwingUtilities.invokeLater(find(map.getView(), AbstractButton.class, L.craftDesigns)::doClick);
		return top(CraftDesignsWindow.class);
	}

	/** Picks the first part the menu of the category offers. */
	private static void pick(String category) throws Exception
	{
		// Clicking the category opens a popup; all windows are searched for the popup whose
		// invoker's text is the category, and its first item is clicked on the Swing thread.
		click(category);
		SwingUtilities.invokeLater(await(() -> {
			for (Window w : Window.getWindows())
			{
				JPopupMenu m = find(w, JPopupMenu.class, null);
				if (m != null && category.equals(((AbstractButton)m.getInvoker()).getText()))
					return (AbstractButton)m.getComponent(0);
			}
			return null;
		})::doClick);
	}

	private CraftDesignWindow newDesign(String name) throws Exception
	{
		designs();
		click(L.newCraftDesign);
		// Types the name into the first text field of the dialog on top before confirming it.
		onGui(() -> find(MainWindow.getExestingInstance().getTopWindow(), JTextField.class, null).setText(name));
		click(L.ok);
		return top(CraftDesignWindow.class);
	}

	@Test
	public void theDesignsAreListedWithPreviewAndStatistics() throws Exception
	{
		CraftDesignsWindow w = designs();
		for (CraftDesign d : me.getCraftDesigns().getCraftDesigns())
			assertNotNull(find(w, AbstractButton.class, d.getName()));
		click("Coloniser");
		assertNotNull(await(() -> label(w, me.getCraftDesigns().get("Coloniser").getSpecialTechs().getAllAsArray()[0].getName())));
		assertNotNull(after(w, L.warpSpeed + ":"));
	}

	@Test
	public void aDesignIsMadeInTheDesignerStoredAndChosenAsAPlanetsProject() throws Exception
	{
		CraftDesignWindow w = newDesign("Warbird");
		CraftDesign d = w.getDesign();
		pick(L.enginesTooltip);
		// Both weapon picks take the first item of the weapons menu, so the selected part reaches
		// quantity 2; plus then makes it 3 and minus brings it back to 2.
		pick(L.weaponsTooltip);
		pick(L.weaponsTooltip);
		until(() -> assertEquals(2, d.getParts().getQuantity(w.getSelection())));
		click(L.plusTechnology);
		until(() -> assertEquals(3, d.getParts().getQuantity(w.getSelection())));
		click(L.minusTechnology);
		until(() -> assertEquals(2, d.getParts().getQuantity(w.getSelection())));
		assertNotNull(d.getEngine());
		// The figures shown must equal the string form of the design's own remaining space and
		// build cost.
		assertEquals("" + d.getRemainingSpace(), after(w, L.remainingSpaceLabel));
		assertEquals("" + d.getCostToBuild(null), after(w, L.costToBuildLabel));
		// Auto design keeping the hull swaps in a new design object, which must still have the old
		// hull.
		click(L.autoDesignKeepHull);
		until(() -> assertNotSame(d, w.getDesign()));
		assertEquals(d.getHull(), w.getDesign().getHull());
		click(L.autoDesign);
		click(L.CLOSE);
		// Closing stores the design: the engine player's designs then hold the window's own design
		// object under the name Warbird.
		until(() -> assertSame(w.getCraftDesign(), me.getCraftDesigns().get("Warbird")));
		// Opening the project window is queued so the test thread can go on to wait for it.
		later(() -> map.openSelectProjectWindow(owner().getHomePlanet()));
		top(SelectProjectWindow.class);
		click("Warbird");
		click(L.setProject);
		until(() -> assertEquals("Warbird", home.getProject().getDesign().getName()));
	}

	@Test
	public void aDesignIsPickedWhereTheProjectWindowAsksForOne() throws Exception
	{
		later(() -> map.openSelectProjectWindow(owner().getHomePlanet()));
		top(SelectProjectWindow.class);
		click(L.craftDesigns);
		top(CraftDesignsWindow.class);
		click("Coloniser");
		click(L.close);
		click(L.setProject);
		until(() -> assertEquals("Coloniser", home.getProject().getDesign().getName()));
	}

	@Test
	public void aDesignIsChangedEverywhereOrDeleted() throws Exception
	{
		// The original objects are kept so the end can check that Coloniser is untouched while
		// Scout is replaced.
		CraftDesign coloniser = me.getCraftDesigns().get("Coloniser"), scout = me.getCraftDesigns().get("Scout");
		designs();
		// Coloniser is opened for update and redesigned, but Cancel discards the change, which the
		// sameness check near the end confirms.
		click("Coloniser");
		click(L.updateCraftDesign);
		top(CraftDesignWindow.class);
		click(L.autoDesign);
		click(L.CANCEL);
		// Makes Scout the home planet's project through the proxy so an update of Scout has a
		// planet to carry over to.
		onGui(() -> ProxyStore.getInstance().setProjectCmd(owner().getHomePlanet(), owner().getCraftDesigns().get("Scout"), 0, false, null, null));
		click("Scout");
		click(L.updateCraftDesign);
		CraftDesignWindow w = top(CraftDesignWindow.class);
		click(L.autoDesign);
		click(L.CLOSE);
		until(() -> assertSame(w.getCraftDesign(), me.getCraftDesigns().get("Scout")));
		// After a plain Close the stored Scout differs from the old one while the home project
		// still matches the old design; closeAndUpdateAll then brings the project to the new
		// design.
		assertFalse(scout.same(w.getCraftDesign()));
		assertTrue(scout.same((CraftDesign)home.getProject().getDesign()));
		click(L.closeAndUpdateAll);
		until(() -> assertTrue(w.getCraftDesign().same((CraftDesign)home.getProject().getDesign())));
		assertSame(coloniser, me.getCraftDesigns().get("Coloniser"));
		designs();
		click("Scout");
		// Deleting needs OK to confirm; the design must then be gone from both the client delegate
		// and the engine player.
		click(L.deleteCraftDesign);
		click(L.ok);
		until(() -> assertNull(owner().getCraftDesigns().get("Scout")));
		assertNull(me.getCraftDesigns().get("Scout"));
	}

	@Test
	public void aRefusedDesignShowsWhyAndIsNotStored() throws Exception
	{
		// A design with no parts is refused when the designer closes, and the dialog shown gives
		// the no-engine message.
		newDesign("A");
		click(L.CLOSE);
		JOptionPane message = await(() -> {
			for (Window x : Window.getWindows())
				if (x instanceof JDialog && x.isShowing())
					return find(x, JOptionPane.class, null);
			return null;
		});
		assertEquals(L.designHasNoEngine, message.getMessage());
		onGui(() -> SwingUtilities.getWindowAncestor(message).dispose());
		// Two designs go straight to the proxy and each call throws ValidationError: B has no hull
		// and C carries two time warp beams; the expected messages line up by index with the
		// designs.
		CraftDesign[] designs = { new CraftDesign("B"), new CraftDesign("C", Technologies.getTechnology("Flyer60"), Technologies.getTechnology("Fusion25"),
				Technologies.getWeapon("TimeWarpBeam"), Technologies.getWeapon("TimeWarpBeam")) };
		String[] why = { L.designHasNoHull, L.designHasTwoTimeWarpBeams };
		for (int i = 0; i < 2; i++)
			try
			{
				ProxyStore.getInstance().addCraftDesignCmd(designs[i], null, null);
				fail();
			}
			catch (ValidationError e)
			{
				assertEquals(why[i], e.getMessage());
			}
		// None of the refused designs A, B or C is stored on either side.
		for (String name : new String[] { "A", "B", "C" })
		{
			assertNull(me.getCraftDesigns().get(name));
			assertNull(owner().getCraftDesigns().get(name));
		}
	}

	@Test
	public void aCraftIsSeenFromTheMap() throws Exception
	{
		// Double-clicks on the map the first craft the cache holds for the user player; its
		// details window must name it and show its hull.
		CraftDelegate c = DeligateCacheManager.getCrafts(owner())[0];
		later(() -> map.doubleClick(c));
		CraftDetailsWindow w = top(CraftDetailsWindow.class);
		assertTrue(w.getTitle().contains(c.getName()));
		assertNotNull(await(() -> label(w, c.getCraftDesign().getHull())));
	}

	@Test
	public void aFleetsCraftAreSeenAndOneLeaves() throws Exception
	{
		Craft[] crafts = me.getCrafts();
		// A fleet is made in the engine from all the player's crafts; the state is fetched again
		// and await waits until the fleet's delegate is in the cache.
		Fleet f = FleetFactory.create(crafts);
		onGui(() -> ProxyStore.getInstance().fetchGameState(null));
		MoveableOwnedObjectDelegate fleet = await(() -> DeligateCacheManager.getMoo(f.getName()));
		later(() -> map.doubleClick(fleet));
		top(FleetDetailsWindow.class);
		click(L.DETAILS);
		top(CraftDetailsWindow.class);
		click(L.close);
		top(FleetDetailsWindow.class);
		click(L.leaveFleet);
		// Leaving the fleet closes the windows and takes exactly one craft out; each craft's
		// delegate names the fleet only if the engine craft is still in it.
		until(() -> assertNull(MainWindow.getExestingInstance().getTopWindow()));
		assertEquals(crafts.length - 1, f.getSize());
		for (Craft c : crafts)
			assertEquals(c.getFleet() == null ? null : f.getName(), ((CraftDelegate)DeligateCacheManager.getMoo(c.getName())).getFleet());
	}
}
