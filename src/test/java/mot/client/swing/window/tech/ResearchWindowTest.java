/*
 * Drives the research window and the windows that appear when a topic is done or stolen, checking
 * the engine player's research project after each action. JUnit makes a new instance for each
 * test, so every test that uses the map first starts a game through startGame or open(true). The
 * static helpers read the engine player matched by the client owner's name and find technology
 * labels by their text. Turns are ended by clicking the map's end turn button and waiting for the
 * client cache's date to rise. The last test checks only the font of a race picture panel.
 */
package mot.client.swing.window.tech;

import static mot.client.swing.window.main.MainWindowTest.await;
import static mot.client.swing.window.main.MainWindowTest.click;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.swing.labels.TechnologyLabel;
import mot.client.swing.panels.RacePicturePanel;
import mot.client.swing.panels.ResearchProgressBar;
import mot.client.swing.window.common.MotConfirmationDialogPopup;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowTest;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.engine.MotEngine;
import mot.engine.players.Player;
import mot.engine.spies.Spies;
import mot.engine.spies.SpyRoleEspionage;

public class ResearchWindowTest
{
	/**
	 * Instance field, so it is null at the start of every test until a game is started.
	 */
	GalaxyWindowListener map;

	static MotInternalWindow top()
	{
		return MainWindow.getExestingInstance().getTopWindow();
	}

	static Player me() throws Exception
	{
		// The engine's user player is matched by the name of the client's owner.
		return MotEngine.instance.getPlayersNotNull().getUserPlayer(MainWindow.getOwner().getName());
	}

	static Technology project() throws Exception
	{
		return me().getResearchProject().getTechnology();
	}

	static Technology dearest() throws Exception
	{
		// The most expensive available topic, keeping the first one on ties because the comparison
		// is strict; an empty list makes all[0] throw.
		Technology[] all = me().getAvailableForResearch().getAllAsArray();
		Technology t = all[0];
		for (Technology a : all)
			t = a.getCostToResearch() > t.getCostToResearch() ? a : t;
		return t;
	}

	static TechnologyLabel label(Container in, String name)
	{
		for (Component c : in.getComponents())
		{
			// Only showing TechnologyLabels whose text equals the name match; any other container
			// is searched recursively.
			Object l = c instanceof TechnologyLabel && c.isShowing() && name.equals(((JLabel)c).getText()) ? c
					: c instanceof Container ? label((Container)c, name) : null;
			if (l != null)
				return (TechnologyLabel)l;
		}
		return null;
	}

	/** Opens the research window from the Empire menu, in a new game when asked. */
	ResearchWindow open(boolean newGame) throws Exception
	{
		if (newGame)
			map = MainWindowTest.startGame();
		// invokeLater lets the test go on while the Empire menu's handler opens the window.
		SwingUtilities.invokeLater(MainWindowTest.find(map.getView(), AbstractButton.class, L.RESEARCH)::doClick);
		// Polls until the research window is the top internal window.
		return await(() -> top() instanceof ResearchWindow ? (ResearchWindow)top() : null);
	}

	/** Clicks the topic in the top window's list, then the button. */
	static void choose(Technology t, String button) throws Exception
	{
		TechnologyLabel l = await(() -> label(top(), t.getName()));
		// A single click (click count 1) selects the topic before the button is pressed.
		MainWindowTest.onGui(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		click(button);
	}

	void endTurn() throws Exception
	{
		// The date is read before the click so the wait below can tell when the turn is over.
		int date = DeligateCacheManager.getDate();
		SwingUtilities.invokeLater(MainWindowTest.find(map.getView(), AbstractButton.class, L.endTurnButton)::doClick);
		// The result of await is not checked, so this returns after about ten seconds even if the
		// date did not move.
		await(() -> DeligateCacheManager.getDate() > date ? true : null);
	}

	@Test
	public void theWindowListsTheTopicsCancelKeepsTheProjectAndSelectTopicStartsTheChosen() throws Exception
	{
		ResearchWindow w = open(true);
		for (Technology t : me().getAvailableForResearch().getAllAsArray())
			assertNotNull(label(w, t.getName()));
		Technology before = project(), chosen = dearest();
		// Cancel is pressed with a topic selected, to show that selecting alone does not change
		// the project.
		choose(chosen, L.CANCEL);
		await(() -> top() instanceof ResearchWindow ? null : true);
		assertSame(before, project());
		open(false);
		choose(chosen, L.SELECT_TOPIC);
		// Confirms the switch to the new topic.
		click(L.ok);
		assertNotNull(await(() -> project() == chosen ? true : null));
		// The label inside the map's research progress bar has to name the new topic.
		JLabel status = MainWindowTest.find(MainWindowTest.find(map.getView(), ResearchProgressBar.class, null), JLabel.class, null);
		assertNotNull(await(() -> chosen.getName().equals(status.getText()) ? true : null));
	}

	@Test
	public void switchingAwayFromAHalfDoneTopicAsksFirst() throws Exception
	{
		map = MainWindowTest.startGame();
		// One turn gives the current topic some work, so switching away from it asks for
		// confirmation.
		endTurn();
		Technology before = project(), other = dearest();
		int work = me().getResearchProject().getWork();
		open(false);
		choose(other, L.SELECT_TOPIC);
		await(() -> top() instanceof MotConfirmationDialogPopup ? true : null);
		// Cancelling the confirmation keeps both the topic and its work.
		click(L.CANCEL);
		await(() -> top() instanceof ResearchWindow ? true : null);
		assertSame(before, project());
		assertEquals(work, me().getResearchProject().getWork());
		// The topic is still selected in the window, so a second press of the button asks again,
		// and OK switches.
		click(L.SELECT_TOPIC);
		click(L.ok);
		assertNotNull(await(() -> project() == other ? true : null));
	}

	@Test
	public void autoPicksTheCheapestKeepsItsWorkAndGoesOnWhenItIsDone() throws Exception
	{
		open(true);
		Technology dear = dearest();
		choose(dear, L.SELECT_TOPIC);
		click(L.ok);
		await(() -> project() == dear ? true : null);
		open(false);
		// Auto replaces the expensive topic chosen above with the cheapest one available.
		click(L.AUTO);
		Technology cheapest = me().getAvailableForResearch().getCheapestToResearch();
		assertNotNull(await(() -> project() == cheapest ? true : null));
		endTurn();
		int work = me().getResearchProject().getWork();
		open(false);
		// Pressing auto again while the cheapest topic is already the project keeps its work, as
		// compared below.
		click(L.AUTO);
		await(() -> top() instanceof ResearchWindow ? null : true);
		assertEquals(work, me().getResearchProject().getWork());
		// Ends up to 20 turns until the cheapest topic is discovered.
		for (int i = 0; i < 20 && !me().hasDiscovered(cheapest); i++)
			endTurn();
		MotInternalWindow shown = await(() -> top() instanceof TechnologyDiscoveredWindow ? top() : null);
		assertTrue(shown.getTitle().endsWith(cheapest.getName()));
		// In auto mode no research window is left on the desktop asking for the next topic.
		assertNull(MainWindowTest.find(MainWindow.getExestingInstance().getDesktop(), ResearchWindow.class, null));
		click(L.CLOSE);
		// After closing, auto has moved on to the new cheapest topic and stays on.
		assertSame(me().getAvailableForResearch().getCheapestToResearch(), project());
		assertTrue(ProxyStore.getInstance().isResearchProjectAuto());
	}

	@Test
	public void aTopicDoneIsShownAndTheNextIsAskedFor() throws Exception
	{
		map = MainWindowTest.startGame();
		Technology t = project();
		// The same turn loop without auto, so a research window has to ask for the next topic.
		for (int i = 0; i < 20 && !me().hasDiscovered(t); i++)
			endTurn();
		MotInternalWindow shown = await(() -> top() instanceof TechnologyDiscoveredWindow ? top() : null);
		assertTrue(shown.getTitle().endsWith(t.getName()));
		click(L.CLOSE);
		// Closing the discovered window brings up the research window asking for the next topic.
		assertNotNull(await(() -> top() instanceof ResearchWindow ? true : null));
		click(L.CANCEL);
	}

	@Test
	public void aResearchWindowLeftUnansweredClosesAtTheNextTurn() throws Exception
	{
		map = MainWindowTest.startGame();
		Technology t = project();
		for (int i = 0; i < 20 && !me().hasDiscovered(t); i++)
			endTurn();
		// The research window left open after the discovery is located on the desktop, shown or
		// not.
		ResearchWindow asked = await(() -> MainWindowTest.find(MainWindow.getExestingInstance().getDesktop(), ResearchWindow.class, null));
		endTurn();
		// One more turn without an answer closes it.
		assertNotNull(await(() -> asked.isShowing() ? null : true));
	}

	@Test
	public void aTechnologyStolenBySpiesIsShownOnce() throws Exception
	{
		map = MainWindowTest.startGame();
		Player[] all = MotEngine.instance.getPlayersNotNull().getPlayers();
		// The first player other than the client's owner: index 1 if the owner is first, else
		// index 0.
		Player giver = all[all[0] == me() ? 1 : 0];
		Technology t = dearest();
		giver.addTechnology(t);
		// Espionage role whose work always succeeds, so the stolen topic arrives in the next turn.
		MotEngine.instance.getSpiesNotNull().addSpyRole(new SpyRoleEspionage(me(), giver, 1)
		{
			@Override
			protected boolean work(Spies spies, double chance)
			{
				return true;
			}
		});
		SwingUtilities.invokeLater(MainWindowTest.find(map.getView(), AbstractButton.class, L.endTurnButton)::doClick);
		assertNotNull(await(() -> top() instanceof StealTechnologyWindow ? true : null));
		click(L.CLOSE);
		// The stolen topic reaches the client owner's technologies.
		assertNotNull(await(() -> MainWindow.getOwner().getTechnologies().contains(t) ? true : null));
		// After the steal window is closed no discovered window follows, so the topic is shown
		// only once.
		assertFalse(top() instanceof TechnologyDiscoveredWindow);
	}

	@Test
	public void aRacePicturesLargerBoldTextStaysSoWhenTheTextChanges() throws Exception
	{
		RacePicturePanel panel = new RacePicturePanel(null, L.GIVER_RACE_TEXT, null, 5, true);
		// The font size before the text changes; it must be the same afterwards and the font bold.
		int size = panel.getDescriptionLabel().getFont().getSize();
		panel.setText(L.RACE);
		assertEquals(size, panel.getDescriptionLabel().getFont().getSize());
		assertTrue(panel.getDescriptionLabel().getFont().isBold());
	}
}
