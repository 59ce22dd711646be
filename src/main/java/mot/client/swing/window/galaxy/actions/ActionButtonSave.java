package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;

/**
 * Saves the game: not in this version, so the button is off.
 */
public class ActionButtonSave extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonSave(GalaxyWindowListener listener)
	{
		super(L.saveButton);
		setEnabled(false);
		setToolTipText(L.notAvailable);
	}
}
