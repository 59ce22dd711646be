package mot.client.swing.window.galaxy.actions;

import java.io.File;

import javax.swing.JFileChooser;

import mot.client.proxy.LocalServerProxy;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.main.MainWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;

/**
 * Loads a saved game, chosen by the player, into this program and shows it.
 */
public class ActionButtonLoad extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonLoad(GalaxyWindowListener listener)
	{
		super(L.loadButton);
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		JFileChooser chooser = new JFileChooser();
		// A cancelled or closed chooser loads nothing.
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			load(chooser.getSelectedFile());
		}
	}

	/**
	 * Reads the saved game into a new engine and shows it to its first user player.
	 */
	public static void load(File file) throws ApplicationError, ValidationError
	{
		// Failing to read the file throws before the game shown is replaced.
		MotEngine engine = MotEngine.load(file);
		// The proxy is built from the name of the first user player of the loaded engine only.
		MainWindow.getInstance().openGame(new LocalServerProxy(engine.getPlayers().getUserPlayers()[0].getName()), false);
	}
}
