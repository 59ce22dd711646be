/*
 * Shows a module's technology picture and text in a 400 by 300 panel, filled once at construction;
 * if filling fails, the error is logged with the module's name and the panel is kept as it is.
 */
package mot.client.swing.window.solarsystem;

import java.awt.Dimension;

import mot.client.swing.panels.TechnologyPicturePanel;
import mot.common.technology.Module;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * The picture and description of a module built on a planet.
 */
public class ModuleOverviewPanel extends TechnologyPicturePanel
{
	/**
	 * Constructor.
	 */
	public ModuleOverviewPanel(Module module)
	{
		super(null, false, true, true, false, null);
		setPreferredSize(new Dimension(400, 300));
		try
		{
			// Catching the error here means the constructor declares no checked exception.
			update(module);
		}
		catch (ApplicationError e)
		{
			Logger.logError("ModuleOverviewPanel() " + module.getName(), e);
		}
	}
}
