package mot.client.swing.window.solarsystem;

import java.awt.Dimension;

import mot.client.swing.panels.TechnologyPicturePanel;
import mot.common.technology.Hull;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * The picture and description of a station hull, with the hull's picture in the corner.
 */
public class HullOverviewPanel extends TechnologyPicturePanel
{
	/**
	 * Constructor.
	 */
	public HullOverviewPanel(Hull hull)
	{
		super(null, false, true, true, true, null);
		setPreferredSize(new Dimension(400, 300));
		try
		{
			// A failed update is logged and the panel is still built, so the tabs around it open.
			update(hull);
		}
		catch (ApplicationError e)
		{
			// The hull must not be null, as its name goes into the log.
			Logger.logError("HullOverviewPanel() " + hull.getName(), e);
		}
	}
}
