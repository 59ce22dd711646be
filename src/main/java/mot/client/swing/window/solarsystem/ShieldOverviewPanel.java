/*
 * Shows a shield's technology picture and text in a 400 by 300 panel, filled once at construction;
 * if filling fails, the error is logged with the shield's name and the panel is kept as it is.
 */
package mot.client.swing.window.solarsystem;

import java.awt.Dimension;

import mot.client.swing.panels.TechnologyPicturePanel;
import mot.common.technology.Shield;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * The picture and description of a shield built on a planet.
 */
public class ShieldOverviewPanel extends TechnologyPicturePanel
{
	/**
	 * Constructor.
	 */
	public ShieldOverviewPanel(Shield shield)
	{
		super(null, false, true, true, false, null);
		setPreferredSize(new Dimension(400, 300));
		try
		{
			// Catching the error here means the constructor declares no checked exception.
			update(shield);
		}
		catch (ApplicationError e)
		{
			Logger.logError("ShieldOverviewPanel() " + shield.getName(), e);
		}
	}
}
