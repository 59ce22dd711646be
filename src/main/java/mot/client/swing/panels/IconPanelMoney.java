package mot.client.swing.panels;

/**
 * Shows an amount of money as icons, one per 50.
 */
public class IconPanelMoney extends IconPanel
{
	/**
	 * Constructor.
	 */
	public IconPanelMoney(int value)
	{
		// Amounts up to 500 show as icons; larger ones show as a number.
		super("images/icons/gold.png", value, 50);
	}
}
