package mot.client.swing.window.empire;

import mot.client.swing.panels.IconPanel;

/**
 * Shows the spies on espionage as icons, one per spy.
 */
public class IconPanelSpyEspionage extends IconPanel
{
	/**
	 * Constructor.
	 */
	public IconPanelSpyEspionage(int value)
	{
		// The value is the number of spies to draw.
		super("images/icons/spy_espionage.png", value, 1);
	}
}
