package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;

/**
 * Edits the settings: not in this version, so the button is off.
 */
public class ActionButtonSettings extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonSettings(GalaxyWindowListener listener)
	{
		super(L.settingsButton);
		setEnabled(false);
		setToolTipText(L.notAvailable);
	}
}
