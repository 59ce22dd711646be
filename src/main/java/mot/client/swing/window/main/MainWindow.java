package mot.client.swing.window.main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.event.MotClientEventProcessor;
import mot.client.proxy.ProxyStore;
import mot.client.proxy.ServerProxy;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.NewGameButton;
import mot.client.swing.window.galaxy.GalaxyWindowConfig;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.galaxy.actions.ActionButtonLoad;
import mot.client.tutorials.TutorialSystem;
import mot.common.event.MotEvent;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.PropertyManager;
import mot.common.util.ValidationError;

/**
 * The program's main window and start class: the singleton the whole client calls. It owns the
 * program's frame rather than being one. The frame holds a desktop: the galaxy view fills it once
 * a game is open, and the internal windows lie above. A timer ticks the shown windows.
 */
public class MainWindow
{
	/** Milliseconds between ticks. */
	private static final int TICK = 100;

	/**
	 * Created once by getInstance and never replaced; report and getExestingInstance read it
	 * directly.
	 */
	private static MainWindow instance;

	private final JFrame frame;

	private final JDesktopPane desktop = new JDesktopPane();

	private final MotClientEventProcessor eventMailBox = new MotClientEventProcessor();

	/**
	 * Null until openGalaxyMap first runs, and replaced on each later call.
	 */
	private GalaxyWindowConfig galaxyMapConfiguration;

	private MotInternalWindow startMenu;

	/**
	 * Constructor.
	 */
	private MainWindow()
	{
		frame = new JFrame(L.gameTitle);
		// Closing the frame ends the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(1280, 900);
		frame.setLocationRelativeTo(null);
		desktop.setBackground(Color.BLACK);
		frame.setContentPane(desktop);
		// The desktop lays nothing out itself, so the galaxy view is sized by hand to fill it on
		// every resize.
		desktop.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				if (galaxyMapConfiguration != null)
				{
					galaxyMapConfiguration.getGalaxyView().setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
				}
			}
		});
		// A Swing timer fires on the event thread, so tick may touch components directly; with
		// TICK at 100 it runs about ten times a second for the program's life.
		new Timer(TICK, e -> tick()).start();
	}

	/**
	 * Returns the main window, creating it on first use.
	 */
	public static synchronized MainWindow getInstance() throws ApplicationError
	{
		// Synchronized, so two threads cannot each create a window; main makes the first call on
		// the event thread.
		if (instance == null)
		{
			instance = new MainWindow();
		}
		return instance;
	}

	/**
	 * Returns the main window, which must exist already.
	 */
	public static synchronized MainWindow getExestingInstance()
	{
		// Returns null before getInstance has run; hasInstance tells the two apart.
		return instance;
	}

	/**
	 * True once the main window exists.
	 */
	public static synchronized boolean hasInstance()
	{
		return instance != null;
	}

	/**
	 * The local player, or null before the engine has told of it.
	 */
	public static UserPlayerDelegate getOwner() throws ApplicationError
	{
		return DeligateCacheManager.getUserPlayer();
	}

	/**
	 * The configuration on screen: the galaxy map, or null before a game is open.
	 */
	public GalaxyWindowConfig getActiveConfiguration()
	{
		// The galaxy map is the only configuration, so this always equals
		// getGalaxyMapConfiguration.
		return galaxyMapConfiguration;
	}

	/**
	 * The galaxy map configuration, or null before a game is open.
	 */
	public GalaxyWindowConfig getGalaxyMapConfiguration()
	{
		return galaxyMapConfiguration;
	}

	/**
	 * True when the galaxy map is on screen.
	 */
	public boolean isGalaxyMapConfigurationActive()
	{
		return galaxyMapConfiguration != null;
	}

	/**
	 * The listener of the galaxy map.
	 */
	public GalaxyWindowListener getGalaxyMapListener()
	{
		// Requires an open game: before one the configuration is null and this throws
		// NullPointerException.
		return galaxyMapConfiguration.getListener();
	}

	/**
	 * The queue of the engine's events, processed on the GUI thread.
	 */
	public MotClientEventProcessor getEventMailBox()
	{
		return eventMailBox;
	}

	/**
	 * What the windows do with an engine event: the windows listening for it are updated, and the
	 * galaxy view shows it.
	 */
	public void processEvent(MotEvent event) throws ApplicationError, ValidationError
	{
		// Windows are notified before the galaxy view; before a game is open only the windows see
		// the event.
		MotInternalWindow.notifyEvent(event);
		if (galaxyMapConfiguration != null)
		{
			galaxyMapConfiguration.getGalaxyView().processEvent(event);
		}
	}

	/**
	 * The desktop the internal windows lie on.
	 */
	public JDesktopPane getDesktop()
	{
		return desktop;
	}

	/**
	 * The front internal window shown, or null.
	 */
	public MotInternalWindow getTopWindow()
	{
		// getComponents lists children front to back, so the first visible internal window is the
		// front one.
		for (Component c : desktop.getComponents())
		{
			if (c instanceof MotInternalWindow && c.isVisible())
			{
				return (MotInternalWindow)c;
			}
		}
		return null;
	}

	/**
	 * Plays the game through the proxy from now on, and opens its galaxy map once the client holds
	 * the game's state.
	 * 
	 * @param tutorial True to guide the player through the first steps.
	 */
	public void openGame(ServerProxy proxy, boolean tutorial) throws ApplicationError, ValidationError
	{
		// The caches and the tutorial of any game before are cleared, and the proxy installed,
		// before the state is fetched, so nothing of the old game reaches the new map.
		DeligateCacheManager.clear();
		TutorialSystem.clear();
		TutorialSystem.setIsActive(false);
		ProxyStore.setInstance(proxy);
		// The map opens only in the callback, once the state is held; the tutorial is set up after
		// the map exists.
		proxy.fetchGameState(result -> {
			openGalaxyMap();
			if (tutorial)
			{
				TutorialSystem.setup();
			}
		});
	}

	/**
	 * Opens the galaxy map of the game the client is connected to, in place of the start menu and
	 * of the windows of any game before.
	 */
	public void openGalaxyMap() throws ApplicationError, ValidationError
	{
		// Every internal window is hidden, the start menu included; they stay on the desktop
		// rather than being removed.
		for (Component c : desktop.getComponents())
		{
			if (c instanceof MotInternalWindow)
			{
				((MotInternalWindow)c).hide();
			}
		}
		if (galaxyMapConfiguration != null)
		{
			// The old view is removed so only one galaxy view lies on the default layer.
			desktop.remove(galaxyMapConfiguration.getGalaxyView());
		}
		galaxyMapConfiguration = new GalaxyWindowConfig();
		galaxyMapConfiguration.getGalaxyView().setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
		desktop.add(galaxyMapConfiguration.getGalaxyView(), JLayeredPane.DEFAULT_LAYER);
		// Needed after adding to a showing container, so the new view is laid out and painted.
		desktop.revalidate();
		desktop.repaint();
	}

	/**
	 * Shows the start menu.
	 */
	public void showStartMenu() throws ApplicationError
	{
		// Built once and reused, so showing it again shows the same buttons.
		if (startMenu == null)
		{
			startMenu = new MotInternalWindow(null, null, L.gameTitle, null);
			// The menu cannot be closed, as it holds the only ways to start a game.
			startMenu.setClosable(false);
			JPanel buttons = new JPanel(new GridLayout(0, 1, 8, 8));
			buttons.add(new NewGameButton(startMenu, false));
			NewGameButton multiPlayer = new NewGameButton(startMenu, true);
			multiPlayer.setText(L.multiPlayerGame);
			buttons.add(multiPlayer);
			buttons.add(new ActionButtonLoad(null));
			startMenu.getContentPane().add(startMenu.wrapContent(buttons));
		}
		startMenu.show();
	}

	/**
	 * Adds a message to the galaxy window's message list.
	 * 
	 * @param important True when the message must catch the player's eye.
	 */
	public void showMessageGalaxy(String text, boolean important) throws ApplicationError
	{
		// Messages sent before a game is open are dropped.
		if (galaxyMapConfiguration != null)
		{
			galaxyMapConfiguration.getGalaxyView().showMessage(text, important);
		}
	}

	/**
	 * Shows the player a refusal (ValidationError) or a failure; only logs it before the main window
	 * exists.
	 */
	public static void report(Exception e)
	{
		// Before the window exists there is no frame to own a dialog, so the error is only logged.
		// Validation errors are shown as warnings without logging; all others are logged and shown
		// as errors.
		if (instance == null)
		{
			Logger.logError("MainWindow.report()", e);
		}
		else if (e instanceof ValidationError)
		{
			instance.reportValidationError((ValidationError)e);
		}
		else
		{
			instance.reportApplicationError(e);
		}
	}

	/**
	 * Shows the player why the game refused an action.
	 */
	public void reportValidationError(ValidationError e)
	{
		JOptionPane.showMessageDialog(frame, e.getMessage(), L.gameTitle, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Shows the player that something failed.
	 */
	public void reportApplicationError(Exception e)
	{
		Logger.logError("MainWindow.reportApplicationError()", e);
		// String.valueOf turns a missing message into the text null.
		JOptionPane.showMessageDialog(frame, String.valueOf(e.getMessage()), L.gameTitle, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * The size of the area the windows lie on.
	 */
	public Dimension getSize()
	{
		return desktop.getSize();
	}

	/**
	 * Repaints the whole window.
	 */
	public void repaint()
	{
		desktop.repaint();
	}

	/**
	 * Ticks the galaxy view, the shown internal windows and the tutorial.
	 */
	private void tick()
	{
		// A failure is logged and the timer goes on; the windows after the failing one miss only
		// this tick.
		try
		{
			if (galaxyMapConfiguration != null)
			{
				galaxyMapConfiguration.getGalaxyView().handleTick();
			}
			// Hidden windows are not ticked.
			for (Component c : desktop.getComponents())
			{
				if (c instanceof MotInternalWindow && c.isVisible())
				{
					((MotInternalWindow)c).handleTick();
				}
			}
			TutorialSystem.handleTick();
		}
		catch (ApplicationError | ValidationError | RuntimeException e)
		{
			Logger.logError("MainWindow.tick()", e);
		}
	}

	/**
	 * Starts the program: reads the properties and opens the main window with the start menu.
	 */
	public static void main(String[] args)
	{
		// Swing components are built on the event thread, so start-up runs there.
		SwingUtilities.invokeLater(() -> {
			try
			{
				// A failure in loading or in creating the window ends the program with status 1
				// before anything shows.
				PropertyManager.load();
				getInstance().frame.setVisible(true);
				instance.showStartMenu();
			}
			catch (ApplicationError e)
			{
				Logger.logError("MainWindow.main() failed to start", e);
				System.exit(1);
			}
		});
	}
}
