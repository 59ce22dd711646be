package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;

/**
 * Shows the game's statistics: not in this version, so the button is off.
 */
public class ActionButtonStatistics extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonStatistics(GalaxyWindowListener listener)
	{
		super(L.STATISTICS);
		setEnabled(false);
		setToolTipText(L.notAvailable);
	}
}
