package mot.client.swing.panels;

/**
 * Shows an amount of boralium as icons, one per 10.
 */
public class IconPanelBoralium extends IconPanel
{
	/**
	 * Constructor.
	 */
	public IconPanelBoralium(int value)
	{
		// Amounts up to 100 show as icons; larger ones show as a number.
		super("images/icons/boralium.png", value, 10);
	}
}
