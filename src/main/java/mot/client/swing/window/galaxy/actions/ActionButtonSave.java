/*
 * A button that writes the running engine to a file the player picks, then names the saved file in
 * the galaxy window's message list.
 */
package mot.client.swing.window.galaxy.actions;

import javax.swing.JFileChooser;

import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.main.MainWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.engine.MotEngine;

/**
 * Saves the game running in this program to a file the player names.
 */
public class ActionButtonSave extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonSave(GalaxyWindowListener listener)
	{
		super(L.saveButton);
		// The button is enabled only when a proxy store exists and holds a local server proxy,
		// which is when the game runs inside this program. The check is made once, at
		// construction.
		setEnabled(ProxyStore.hasInstance() && ProxyStore.getInstance().getLocalServerProxy() != null);
	}

	@Override
	protected void doAction() throws ApplicationError
	{
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			// Saves through the static engine instance, not through the proxy.
			MotEngine.instance.save(chooser.getSelectedFile());
			MainWindow.getExestingInstance().showMessageGalaxy(L.gameSaved + chooser.getSelectedFile().getName(), false);
		}
	}
}
