package mot.client.swing.panels;

/**
 * Shows an amount of population as icons, one per 10.
 */
public class IconPanelPopulation extends IconPanel
{
	/**
	 * Constructor.
	 */
	public IconPanelPopulation(int value)
	{
		// Amounts up to 100 show as icons; larger ones show as a number.
		super("images/icons/man.png", value, 10);
	}
}
