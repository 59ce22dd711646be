package mot.client.swing.panels;

/**
 * Shows an amount of research as icons.
 */
public class IconPanelResearch extends IconPanel
{
	/**
	 * Constructor: the research and the research one icon stands for (0: 10).
	 */
	public IconPanelResearch(int value, int unit)
	{
		// A unit of zero or less falls back to 10 research per icon.
		super("images/icons/tube.png", value, (unit > 0) ? unit : 10);
	}
}
