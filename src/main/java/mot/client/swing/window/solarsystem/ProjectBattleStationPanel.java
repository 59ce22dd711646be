package mot.client.swing.window.solarsystem;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.lang.L;
import mot.common.technology.Hull;

/**
 * Two tabs for a station project (battle station, outpost or space station): the hull's overview,
 * then its details.
 */
public class ProjectBattleStationPanel extends JTabbedPane
{
	/**
	 * Constructor.
	 */
	public ProjectBattleStationPanel(Hull hull)
	{
		// Neither tab throws a checked error, unlike the construction panels, so there is no catch
		// here.
		addTab(L.overviewTab, null, new JScrollPane(new HullOverviewPanel(hull)), L.overviewTabTooltip);
		addTab(L.detailsTab, null, new JScrollPane(TechnologyGridFactory.createTechnologyTable(hull, true)), L.detailsTabTooltip);
	}
}
