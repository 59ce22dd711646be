package mot.client.swing.window.main;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.PropertyManager;
import mot.common.util.ValidationError;

/**
 * The program's main window and start class: the singleton the whole client calls. It owns the
 * program's frame rather than being one.
 */
public class MainWindow
{
	private static MainWindow instance;

	private final JFrame frame;

	/**
	 * Constructor.
	 */
	private MainWindow()
	{
		frame = new JFrame(L.gameTitle);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(1280, 900);
		frame.setLocationRelativeTo(null);
	}

	/**
	 * Returns the main window, creating it on first use.
	 */
	public static synchronized MainWindow getInstance() throws ApplicationError
	{
		if (instance == null)
		{
			instance = new MainWindow();
		}
		return instance;
	}

	/**
	 * Returns the main window, which must exist already.
	 */
	public static synchronized MainWindow getExestingInstance() throws ApplicationError
	{
		if (instance == null)
		{
			throw new ApplicationError("MainWindow.getExestingInstance() no main window");
		}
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
		JOptionPane.showMessageDialog(frame, e.getMessage(), L.gameTitle, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Starts the program: reads the properties and opens the main window.
	 */
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> {
			try
			{
				PropertyManager.load();
				getInstance().frame.setVisible(true);
			}
			catch (ApplicationError e)
			{
				Logger.logError("MainWindow.main() failed to start", e);
				System.exit(1);
			}
		});
	}
}
