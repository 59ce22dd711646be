/*
 * Checks the galaxy map's file menu against one game shared by all tests in the class. user.home
 * is pointed at the target directory before the game starts, so saved settings land in
 * target/.mot/settings.xml where a test reads them back. press clicks a map button without waiting
 * for its handler, and chooseFile then finds the showing JFileChooser and approves a file in it.
 * Loading a game replaces the map listener, so that test stores the new one in the shared field
 * for the tests that follow.
 */
package mot.client.swing.window.galaxy.actions;

import static mot.client.swing.window.main.MainWindowTest.await;
import static mot.client.swing.window.main.MainWindowTest.find;
import static mot.client.swing.window.main.MainWindowTest.onGui;
import static mot.client.swing.window.main.MainWindowTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.NewGameButton;
import mot.client.swing.window.etc.SettingsWindow;
import mot.client.swing.window.etc.StatisticsWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowTest;
import mot.client.swing.window.solarsystem.SelectPlanetWindow;
import mot.client.swing.window.tech.TechnologyDictionaryPanel;
import mot.common.bean.Settings;
import mot.common.lang.L;
import mot.common.xml.XMLBean;
import mot.engine.MotEngine;

public class FileMenuTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Map listener used by every test to find menu buttons; reassigned after a load because the
	 * load builds a new map.
	 */
	private static GalaxyWindowListener listener;

	@BeforeClass
	public static void startAGame() throws Exception
	{
		// Must be set before startGame so the settings file path resolves under target.
		System.setProperty("user.home", new File("target").getAbsolutePath());
		listener = MainWindowTest.startGame();
	}

	private static void press(String text) throws Exception
	{
		AbstractButton button = find(listener.getView(), AbstractButton.class, text);
		// invokeLater returns at once rather than waiting for the click's handler, so the test can
		// go on to find and answer any window the click opens.
		SwingUtilities.invokeLater(button::doClick);
	}

	private static void chooseFile(String button, File file) throws Exception
	{
		press(button);
		// Polls all windows, showing ones only, for the first that contains a file chooser.
		JFileChooser chooser = await(() -> {
			for (Window w : Window.getWindows())
			{
				JFileChooser found = w.isShowing() ? find(w, JFileChooser.class, null) : null;
				if (found != null)
				{
					return found;
				}
			}
			return null;
		});
		onGui(() -> {
			// Setting the file and approving it answers the chooser as a player would.
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	@Test
	public void aGameSavedThenLoadedComesBackAsItWas() throws Exception
	{
		File file = new File(folder.getRoot(), "game.xml");
		// The date before saving; after the extra turn below, a load must bring both the engine
		// and the client cache back to it.
		int date = MotEngine.instance.getDate();
		chooseFile(L.saveButton, file);
		assertNotNull(await(() -> file.exists() ? true : null));
		// Advances the game past the saved state so that the load has something to undo.
		onGui(() -> MotEngine.instance.endTurn());
		chooseFile(L.loadButton, file);
		assertNotNull(await(() -> MotEngine.instance.getDate() == date && DeligateCacheManager.getDate() == date ? true : null));
		// A new listener instance shows that the map was rebuilt from the loaded game.
		assertNotNull(await(() -> MainWindow.getExestingInstance().getGalaxyMapListener() != listener ? true : null));
		listener = MainWindow.getExestingInstance().getGalaxyMapListener();
	}

	@Test
	public void settingsAreKeptForTheNextStart() throws Exception
	{
		press(L.settingsButton);
		SettingsWindow window = top(SettingsWindow.class);
		// Unticks the first showing check box; the assertion below relies on that box being the
		// orbit ring option.
		onGui(() -> find(window, JCheckBox.class, null).setSelected(false));
		MainWindowTest.click(L.ok);
		// The window hides once OK has been handled, which is the point at which the file is read.
		assertNotNull(await(() -> window.isVisible() ? null : true));
		// The settings are read back from disk rather than from memory, to prove they were written
		// for the next start.
		Settings kept = (Settings)XMLBean.read(new File("target/.mot/settings.xml"), Settings.class);
		assertFalse(kept.isDrawOrbitRingsInGalaxyMap());
	}

	@Test
	public void theMenuOpensStatisticsTheTechnologiesAndThePlanets() throws Exception
	{
		press(L.STATISTICS);
		// Hidden straight away so the next menu window becomes the top window.
		top(StatisticsWindow.class).hide();
		press(L.editorButton);
		// The editor opens as a generic internal window, so it is identified by the technology
		// dictionary panel inside it.
		assertNotNull(find(top(MotInternalWindow.class), TechnologyDictionaryPanel.class, null));
		onGui(() -> MainWindow.getExestingInstance().getTopWindow().hide());
		press(L.planetsButton);
		assertTrue(top(SelectPlanetWindow.class).isVisible());
	}

	@Test
	public void newLeavesTheGameForTheStartMenuOnceConfirmed() throws Exception
	{
		press(L.newGame);
		// OK answers the confirmation that New asks for before it leaves the game.
		MainWindowTest.click(L.ok);
		MotInternalWindow menu = await(() -> {
			MotInternalWindow top = MainWindow.getExestingInstance().getTopWindow();
			// The start menu is recognised as a top window holding a NewGameButton; it is hidden
			// so it does not cover later tests' windows.
			return top != null && find(top, NewGameButton.class, null) != null ? top : null;
		});
		onGui(menu::hide);
	}
}
