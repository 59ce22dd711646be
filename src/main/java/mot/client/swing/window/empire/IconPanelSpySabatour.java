package mot.client.swing.window.empire;

import mot.client.swing.panels.IconPanel;

/**
 * Shows the spies on sabotage as icons, one per spy.
 */
public class IconPanelSpySabatour extends IconPanel
{
	/**
	 * Constructor.
	 */
	public IconPanelSpySabatour(int value)
	{
		// The value is the number of spies to draw.
		super("images/icons/spy_saboteur.png", value, 1);
	}
}
