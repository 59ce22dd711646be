/*
 * Drives the empire, balance sheet, diplomacy, espionage report and planet list windows with
 * clicks and typed text, as a player would, and checks both what the windows show and what the
 * engine then holds: funds from sold salvage, spy recruitment and placement, treaties, war, and
 * swapped assets. Each test starts its own game through start, and after each test every internal
 * window is hidden. Button clicks are queued on the Swing thread while the test thread polls for
 * the outcome through await, until, shown and shows, whose lambdas return null for not ready yet.
 */
package mot.client.swing.window.empire;

import static mot.client.swing.window.main.MainWindowTest.await;
import static mot.client.swing.window.main.MainWindowTest.find;
import static mot.client.swing.window.main.MainWindowTest.onGui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.labels.TechnologyLabel;
import mot.client.swing.lists.PlanetList;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowTest;
import mot.client.swing.window.solarsystem.SolarSystemWindow;
import mot.common.lang.L;
import mot.engine.MotEngine;
import mot.engine.common.StellarObject;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;
import mot.engine.relations.PeaceTreaty;
import mot.engine.relations.Relations;
import mot.engine.relations.TradeTreaty;
import mot.engine.spies.Spies;

public class EmpireWindowsTest
{
	private GalaxyWindowListener listener;

	private UserPlayer me;

	private Player ai;

	private void start() throws Exception
	{
		// Takes the first user player as me and the second player in the engine's list as ai, then
		// clears the map selection on the Swing thread.
		listener = MainWindowTest.startGame();
		me = MotEngine.instance.getPlayers().getUserPlayers()[0];
		ai = MotEngine.instance.getPlayers().getPlayers()[1];
		onGui(listener::clearSelection);
	}

	@After
	public void closeWindows() throws Exception
	{
		onGui(() -> {
			while (top() != null)
				top().hide();
		});
	}

	private static MotInternalWindow top()
	{
		return MainWindow.getExestingInstance().getTopWindow();
	}

	private static <T> T shown(Class<T> kind) throws Exception
	{
		// Polls until the top internal window is of the given class and returns it cast.
		return await(() -> kind.isInstance(top()) ? kind.cast(top()) : null);
	}

	private static void until(Callable<Boolean> c) throws Exception
	{
		// Turns a boolean condition into a value for await: false becomes null, so polling goes on
		// until it holds.
		assertNotNull(await(() -> c.call() ? true : null));
	}

	/** Presses the button of the galaxy view (Empire menu, End Turn). */
	private void menu(String text) throws Exception
	{
		// The button is looked up by text in the galaxy view, then clicked later on the Swing
		// thread so the test thread is free to wait for what it opens.
		AbstractButton b = await(() -> find(listener.getView(), AbstractButton.class, text));
		SwingUtilities.invokeLater(b::doClick);
	}

	private void endTurn() throws Exception
	{
		// The engine's date is read before the click, and waiting ends once the client cache's
		// date is past it, meaning the new turn has reached the client.
		int date = MotEngine.instance.getDate();
		menu(L.endTurnButton);
		until(() -> DeligateCacheManager.getDate() > date);
	}

	/** Presses the n-th button of that text in the top window. */
	private static void press(String text, int n) throws Exception
	{
		// Collects, depth first in component order, the showing buttons with that text in the top
		// window and clicks the one at index n, polling until at least n+1 exist; press(L.MONEY,
		// 1) takes the second Money button.
		AbstractButton b = await(() -> {
			ArrayList<AbstractButton> l = new ArrayList<AbstractButton>();
			buttons(top(), text, l);
			return l.size() > n ? l.get(n) : null;
		});
		SwingUtilities.invokeLater(b::doClick);
	}

	private static void buttons(Container c, String text, ArrayList<AbstractButton> l)
	{
		for (Component k : c.getComponents())
		{
			// Only showing buttons count, so those on hidden tabs are skipped; buttons are also
			// searched into, since every Swing component is a Container.
			if (k instanceof AbstractButton && k.isShowing() && text.equals(((AbstractButton)k).getText()))
				l.add((AbstractButton)k);
			if (k instanceof Container)
				buttons((Container)k, text, l);
		}
	}

	private static <T extends Component> T inTop(Class<T> kind) throws Exception
	{
		// Polls for the first component of that class in the top window, getting null while no
		// window is open.
		return await(() -> top() == null ? null : find(top(), kind, null));
	}

	private static void type(String text, String button) throws Exception
	{
		JTextField f = inTop(JTextField.class);
		onGui(() -> f.setText(text));
		MainWindowTest.click(button);
	}

	/** Double-clicks the first planet of the planet list shown. */
	private static void pickPlanet() throws Exception
	{
		// The synthetic event has a click count of 2, so the first label in the list receives what
		// looks like a double click.
		PlanetList list = inTop(PlanetList.class);
		JLabel l = await(() -> find(list, JLabel.class, null));
		onGui(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
	}

	/** Closes the refusal shown and returns its message. */
	private static String refusal() throws Exception
	{
		// Finds the first showing dialog, disposes it and returns its option pane's message as
		// text; String.valueOf also covers a message that is not a string.
		return await(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
				{
					JOptionPane o = find((JDialog)w, JOptionPane.class, null);
					w.dispose();
					return String.valueOf(o.getMessage());
				}
			return null;
		});
	}

	/** The texts of the labels and lists in the container. */
	private static String texts(Container c)
	{
		// Flattens label texts and list items depth first, each followed by a bar, so a label and
		// its value can be matched together, as in a Population label followed by 42 giving the
		// text Population|42|.
		String s = "";
		for (Component k : c.getComponents())
		{
			s += (k instanceof JLabel) ? ((JLabel)k).getText() + "|" : "";
			for (int i = 0; k instanceof JList && i < ((JList<?>)k).getModel().getSize(); i++)
				s += ((JList<?>)k).getModel().getElementAt(i) + "|";
			s += (k instanceof Container) ? texts((Container)k) : "";
		}
		return s;
	}

	private static boolean shows(String text) throws Exception
	{
		return top() != null && texts(top()).contains(text);
	}

	@Test
	public void theEmpireWindowShowsTheTotalsAndSellsSalvage() throws Exception
	{
		start();
		// The player's first technology is put into salvage and its build cost noted; selling it
		// must raise funds by exactly that cost.
		me.getSalvage().add(me.getTechnologies().getTechnologyAtIndex(0));
		int cost = me.getTechnologies().getTechnologyAtIndex(0).getCostToBuild();
		// The turn is ended so the new state, salvage included, reaches the client before the
		// empire window opens.
		endTurn();
		menu(L.EMPIRE_TITLE);
		EmpireWindow w = shown(EmpireWindow.class);
		// Funds are read after the turn, so the final check measures only the sale.
		int funds = me.getFunds();
		until(() -> shows(L.POPULATION + "|" + Math.round(me.getPlanets()[0].getPopulation()) + "|"));
		TechnologyLabel t = inTop(TechnologyLabel.class);
		// A single click on the salvage's technology label sells it; waiting ends when the salvage
		// is empty and the label has gone.
		onGui(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		until(() -> me.getSalvage().getQuantity() == 0 && find(w, TechnologyLabel.class, null) == null);
		assertEquals(funds + cost, me.getFunds());
	}

	@Test
	public void spiesAreRecruitedAndTheBalanceSheetShowsTheEffort() throws Exception
	{
		start();
		me.addFunds(400);
		menu(L.diplomacyButton);
		press(L.recruitSpiesButton, 0);
		// Non-numeric text is refused with INVALID_AMOUNT and the dialog closed; 300 is then
		// accepted as the effort per turn.
		type("many", L.ok);
		assertEquals(L.INVALID_AMOUNT, refusal());
		type("300", L.ok);
		until(() -> me.getSpyRecruitEffortPerTurn() == 300);
		menu(L.EMPIRE_TITLE);
		shown(EmpireWindow.class);
		press(L.BALANCE_SHEET_TITLE, 0);
		shown(BalanceSheetWindow.class);
		// The balance sheet shows the recruitment effort right after its label and names the first
		// planet.
		until(() -> shows(L.SPY_RECRUITMENT + "|300|") && shows(me.getPlanets()[0].getName()));
		endTurn();
		// One turn at that effort leaves 8 defending spies in the engine.
		assertEquals(8, MotEngine.instance.getSpiesNotNull().getQtySpiesDefending(me));
	}

	@Test
	public void eachTreatyIsProposedToTheRaceOfItsTabAndWarIsThenRefused() throws Exception
	{
		start();
		menu(L.diplomacyButton);
		RelationsWindow w = shown(RelationsWindow.class);
		// The window must have exactly one tab, so every press below goes to that one race.
		assertEquals(1, (int)await(() -> find(w, JTabbedPane.class, null).getTabCount()));
		Relations r = MotEngine.instance.getRelations();
		// An alliance proposed before any other treaty is declined.
		press(L.allianceTreatyButton, 0);
		until(() -> shows(L.treatyDeclined));
		String[] kinds = { L.nonAggressionTreatyButton, L.peaceTreatyButton, L.tradeTreatyButton, L.researchTreatyButton, L.allianceTreatyButton };
		// Treaties are proposed in order and each accepted one adds 10 to the relationship value,
		// so after kinds[i] it is 10 * (i + 1): 10 after non-aggression, 30 after trade, 50 after
		// alliance; made is copied per pass because the lambda needs an effectively final value.
		for (int i = 0; i < kinds.length; i++)
		{
			int made = i + 1;
			press(kinds[i], 0);
			until(() -> r.getRelationshipValue(me, ai) == 10 * made);
		}
		// Once allied, the alliance button is gone.
		until(() -> find(w, AbstractButton.class, L.allianceTreatyButton) == null);
		// War is then refused because a treaty is in force, and the two stay out of war.
		press(L.warButton, 0);
		type("because", L.warConfirmText);
		assertEquals(L.treatyInForce, refusal());
		assertFalse(r.isAtWar(me, ai));
	}

	@Test
	public void warIsDeclaredWithAReasonAndProposalsAreAnswered() throws Exception
	{
		start();
		menu(L.diplomacyButton);
		shown(RelationsWindow.class);
		Relations r = MotEngine.instance.getRelations();
		press(L.warButton, 0);
		// The first war dialog is cancelled, and reopening it must not have declared war.
		MainWindowTest.click(L.CANCEL);
		press(L.warButton, 0);
		assertFalse(r.isAtWar(me, ai));
		// The typed reason is appended to the warDeclared text of the first event the other race
		// receives.
		type("border", L.warConfirmText);
		until(() -> r.isAtWar(me, ai));
		assertEquals(L.warDeclared + "border", r.getDiplomaticEvents(ai)[0].getMessage());
		// Computer races never propose, so the proposal is made in the engine as another race's would be.
		onGui(() -> r.propose(ai, me, new PeaceTreaty()));
		// Yes accepts the peace proposal, which must also end the war.
		press(L.YES, 0);
		until(() -> r.getTreaty(me, ai, PeaceTreaty.class) != null && !r.isAtWar(me, ai));
		// A trade proposal is shown, then Close declines it; the player's events then number five,
		// the last recording the decline.
		onGui(() -> r.propose(ai, me, new TradeTreaty()));
		until(() -> shows(L.treatyProposed + new TradeTreaty().getName()));
		press(L.closeButton, 0);
		until(() -> top() == null && r.getDiplomaticEvents(me).length == 5 && r.getDiplomaticEvents(me)[4].getMessage().equals(L.treatyDeclined + new TradeTreaty().getName()));
		assertNull(r.getTreaty(me, ai, TradeTreaty.class));
	}

	@Test
	public void assetsAreGivenDemandedAndSwapped() throws Exception
	{
		start();
		menu(L.diplomacyButton);
		shown(RelationsWindow.class);
		// Non-numeric money is refused; then 30 is asked through the second Money button, the
		// trade is declined and funds stay at 100.
		press(L.MONEY, 0);
		type("lots", L.ok);
		assertEquals(L.INVALID_AMOUNT, refusal());
		press(L.MONEY, 1);
		type("30", L.ok);
		press(L.SEND, 0);
		until(() -> shows(L.tradeDeclined));
		assertEquals(100, me.getFunds());
		press(L.CLEAR, 1);
		int crafts = me.getCrafts().length;
		// The first side offers a craft, a second field asks 10, and the technology shown in the
		// window must be the player's first one before sending.
		press(L.CRAFT, 0);
		press(L.selectButtonText, 0);
		press(L.TECHNOLOGY, 0);
		MainWindowTest.click(L.ok);
		press(L.MONEY, 1);
		type("10", L.ok);
		until(() -> shows(me.getTechnologies().getTechnologyAtIndex(0).getName()));
		press(L.SEND, 0);
		// Once accepted, one craft moves from the player to the other race and the 10 received
		// takes funds from 100 to 110.
		until(() -> me.getCrafts().length == crafts - 1 && ai.getCrafts().length == crafts + 1);
		assertEquals(110, me.getFunds());
		// Both sides are cleared so the home planet is offered alone; once sent it belongs to the
		// other race.
		press(L.CLEAR, 0);
		press(L.CLEAR, 1);
		Planet home = me.getPlanets()[0];
		press(L.PLANET, 0);
		pickPlanet();
		until(() -> shows(home.getName()));
		press(L.SEND, 0);
		until(() -> home.getOwner() == ai);
	}

	@Test
	public void spiesWorkAgainstARaceAndASolarSystem() throws Exception
	{
		start();
		Spies spies = MotEngine.instance.getSpiesNotNull();
		// Eight defending spies are given to the player to assign.
		spies.addDefendingSpies(me, 8);
		menu(L.diplomacyButton);
		shown(RelationsWindow.class);
		// Without espionage the report is refused with cannotViewDetailsMessage.
		press(L.espionageReportButton, 0);
		assertEquals(L.cannotViewDetailsMessage, refusal());
		// Each plus moves one defending spy to espionage or sabotage against the race, leaving 6
		// of 8 defending; the minus then returns the sabotage spy, making 7.
		press("+", 0);
		press("+", 1);
		until(() -> spies.getQtySpiesEspionage(me, ai) == 1 && spies.getQtySpiesSabotage(me, ai) == 1 && shows(L.SPIES_DEFENDING + " : |6|"));
		press("-", 1);
		until(() -> spies.getQtySpiesSabotage(me, ai) == 0 && spies.getQtySpiesDefending(me) == 7);
		// Spying on the player lets the report show the other race's funds and its first
		// technology.
		press(L.spyOnPlayerButton, 0);
		until(() -> me.getSpyCenter().canViewDetailsOf(ai));
		press(L.espionageReportButton, 0);
		shown(EspionageReportWindow.class);
		String tech = ai.getTechnologies().getTechnologyAtIndex(0).getName();
		until(() -> shows(L.FUNDS + " :|" + ai.getFunds() + "|") && shows(tech));
		StellarObject home = me.getPlanets()[0].getSolarSystem();
		menu(L.EMPIRE_TITLE);
		// The home solar system is opened from the planet list; once a spy is placed on it the
		// player has 3 defending spies left.
		press(L.planetsButton, 0);
		pickPlanet();
		shown(SolarSystemWindow.class);
		press(L.spyOnSolarSystemButton, 0);
		until(() -> home.getQtySpies(me) == 1 && spies.getQtySpiesDefending(me) == 3);
	}
}
