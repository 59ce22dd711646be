/*
 * Two-tab view of a shield. The first tab is a ShieldOverviewPanel and the second is the table
 * from ShieldTable.createWithHeader, each in its own scroll pane. Tabs are added overview first,
 * so the overview is selected when the view opens.
 */
package mot.client.swing.window.solarsystem;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mot.client.swing.tables.ShieldTable;
import mot.client.swing.tables.TechnologyTablePanel;
import mot.common.lang.L;
import mot.common.technology.Shield;

public class ProjectShieldPanel extends JTabbedPane {

	private ShieldOverviewPanel overview;
	private TechnologyTablePanel  details;

	public ProjectShieldPanel(Shield shield){
		setupOverview(shield);
		setupDetails(shield);
	}


	private void setupOverview(Shield shield){
		overview = new ShieldOverviewPanel(shield);
		addTab(L.os, null, new JScrollPane(overview), L.jy);
	}

	private void setupDetails(Shield shield){
		details = ShieldTable.createWithHeader(shield);
		addTab(L.jx, null, new JScrollPane(details), L.jw);
	}



}
