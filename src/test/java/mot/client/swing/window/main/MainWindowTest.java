package mot.client.swing.window.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import mot.client.swing.window.etc.NewGameWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.engine.MotEngine;

public class MainWindowTest
{
	/**
	 * Waits until the GUI thread gives a result that is not null.
	 */
	public static <T> T await(Callable<T> query) throws Exception
	{
		// Up to 100 tries, 100 ms apart (about ten seconds), then null. Callers assert on the
		// result.
		for (int i = 0; i < 100; i++)
		{
			Object[] result = new Object[1];
			// The query runs on the event dispatch thread, so it can read Swing components.
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					result[0] = query.call();
				}
				catch (Exception e)
				{
					// invokeAndWait rethrows this as an InvocationTargetException, which fails the
					// test.
					throw new RuntimeException(e);
				}
			});
			if (result[0] != null)
			{
				@SuppressWarnings("unchecked")
				T found = (T)result[0];
				return found;
			}
			// Sleeps off the GUI thread so the GUI can make progress between tries.
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Code run on the GUI thread by onGui.
	 */
	public interface GuiCode
	{
		void run() throws Exception;
	}

	/**
	 * Runs the code on the GUI thread and waits for it; a failure fails the test.
	 */
	public static void onGui(GuiCode code) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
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

	/**
	 * Starts the program and a game of the first race against one computer player, as New game
	 * does, and returns the galaxy map's listener once the map is open.
	 */
	public static GalaxyWindowListener startGame() throws Exception
	{
		return startGame(false);
	}

	/**
	 * As startGame, with the tutorial on or off.
	 */
	public static GalaxyWindowListener startGame(boolean tutorial) throws Exception
	{
		MainWindow.main(new String[0]);
		await(() -> MainWindow.getExestingInstance());
		onGui(() -> NewGameWindow.startGame("Humans", "Humans", "WaterMan", new Size(600, 600), 30, 1, tutorial));
		return await(() -> MainWindow.getExestingInstance().getGalaxyMapListener());
	}

	/**
	 * The first shown component of that class (and text, for a button or a text field) inside the
	 * container.
	 */
	public static <T extends Component> T find(Container in, Class<T> kind, String text)
	{
		for (Component c : in.getComponents())
		{
			// Only buttons and text components have a text. Any other component matches only when
			// text is null.
			String shown = (c instanceof AbstractButton) ? ((AbstractButton)c).getText() : (c instanceof JTextComponent) ? ((JTextComponent)c).getText() : null;
			// Only showing components are found. The search is depth-first, so the first match in
			// component order wins.
			if (kind.isInstance(c) && c.isShowing() && (text == null || text.equals(shown)))
			{
				return kind.cast(c);
			}
			if (c instanceof Container)
			{
				T found = find((Container)c, kind, text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The top window once it is of that class.
	 */
	public static <T> T top(Class<T> kind) throws Exception
	{
		return await(() -> kind.isInstance(MainWindow.getExestingInstance().getTopWindow()) ? kind.cast(MainWindow.getExestingInstance().getTopWindow()) : null);
	}

	/**
	 * The first label of that text inside the container, shown or not.
	 */
	public static JLabel label(Container in, String text)
	{
		for (Component c : in.getComponents())
		{
			JLabel l = c instanceof JLabel && text.equals(((JLabel)c).getText()) ? (JLabel)c : c instanceof Container ? label((Container)c, text) : null;
			if (l != null)
				return l;
		}
		return null;
	}

	/**
	 * Clicks the button of that text in the top window, as a player would.
	 */
	public static void click(String text) throws Exception
	{
		AbstractButton button = await(() -> {
			MainWindow w = MainWindow.getExestingInstance();
			return w == null || w.getTopWindow() == null ? null : find(w.getTopWindow(), AbstractButton.class, text);
		});
		// The text is the failure message, so a missing button is named.
		assertNotNull(text, button);
		// Run later, so a modal dialog opened by the click does not block the test thread.
		SwingUtilities.invokeLater(button::doClick);
	}

	@Test
	public void aNewGameFromTheStartMenuReachesAnEngineWithTheChosenPlayers() throws Exception
	{
		MainWindow.main(new String[0]);
		click(L.newGame);
		assertNotNull(await(() -> MainWindow.getExestingInstance().getTopWindow() instanceof NewGameWindow ? true : null));
		click(L.CANCEL);
		click(L.newGame);
		Container window = await(() -> MainWindow.getExestingInstance().getTopWindow() instanceof NewGameWindow ? MainWindow
				.getExestingInstance().getTopWindow() : null);
		SwingUtilities.invokeAndWait(() -> {
			// Sets the spinner two components after the first spinner in the same parent to 1. The
			// game then has two players.
			JSpinner planets = find(window, JSpinner.class, null);
			Component[] choices = planets.getParent().getComponents();
			((JSpinner)choices[Arrays.asList(choices).indexOf(planets) + 2]).setValue(1);
		});
		click(L.ok);
		assertNotNull(await(() -> MainWindow.getExestingInstance().getGalaxyMapConfiguration()));
		assertEquals(2, MotEngine.instance.getPlayers().getPlayers().length);
		assertEquals("Humans", MainWindow.getOwner().getName());
		assertEquals(1, MotEngine.instance.getPlayers().getUserPlayers().length);
	}
}
