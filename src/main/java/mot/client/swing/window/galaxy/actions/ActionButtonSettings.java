/*
 * A button that opens a new settings window on every press.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.etc.SettingsWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;

/**
 * Opens the settings.
 */
public class ActionButtonSettings extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonSettings(GalaxyWindowListener listener)
	{
		super(L.settingsButton);
	}

	@Override
	protected void doAction() throws ApplicationError
	{
		// A new window is created for each press and shown at once; none is kept for reuse.
		new SettingsWindow().show();
	}
}
