/*
 * Builds two tabs for a planet construction: its overview picture panel, then its technology
 * details table, each in a scroll pane.
 */
package mot.client.swing.window.solarsystem;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.lang.L;
import mot.common.technology.PlanetConstruction;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * Two tabs for a planet construction project: the overview, then the technology's details.
 */
public class ProjectConstructPlanetPanel extends JTabbedPane
{
	/**
	 * Constructor.
	 */
	public ProjectConstructPlanetPanel(PlanetConstruction construction)
	{
		// An error while building is logged with the construction's name; only tabs added before
		// the failure remain, none if the overview fails.
		try
		{
			addTab(L.overviewTab, null, new JScrollPane(new PlanetConstructionPanel(construction)), L.overviewTabTooltip);
			addTab(L.detailsTab, null, new JScrollPane(TechnologyGridFactory.createTechnologyTable(construction, true)), L.detailsTabTooltip);
		}
		catch (ApplicationError e)
		{
			Logger.logError("ProjectConstructPlanetPanel() " + construction.getName(), e);
		}
	}
}
