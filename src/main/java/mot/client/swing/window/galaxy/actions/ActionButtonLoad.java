package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;

/**
 * Loads a saved game: not in this version, so the button is off.
 */
public class ActionButtonLoad extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonLoad(GalaxyWindowListener listener)
	{
		super(L.loadButton);
		setEnabled(false);
		setToolTipText(L.notAvailable);
	}
}
