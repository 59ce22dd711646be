package mot.client.swing.window.empire;

import mot.client.swing.panels.IconPanel;

/**
 * Shows the spies defending as icons, one per spy.
 */
public class IconPanelSpyDefender extends IconPanel
{
	/**
	 * Constructor.
	 */
	public IconPanelSpyDefender(int value)
	{
		// The value is the number of spies to draw.
		super("images/icons/spy_defender.png", value, 1);
	}
}
