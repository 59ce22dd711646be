/*
 * Two-tab view of a module. The first tab holds a ModuleOverviewPanel and the second holds the
 * table from ModuleTable.createWithHeader, each wrapped in its own JScrollPane. The overview is
 * added first, so it is the tab selected by default.
 */
package mot.client.swing.window.solarsystem;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mot.client.swing.tables.ModuleTable;
import mot.client.swing.tables.TechnologyTablePanel;
import mot.common.lang.L;
import mot.common.technology.Module;

public class ProjectModulePanel extends JTabbedPane {


	private ModuleOverviewPanel overview;
	private TechnologyTablePanel details;



	public ProjectModulePanel(Module module){
		setupOverview(module);
		setupDetails(module);
	}


	private void setupOverview(Module module){
		overview = new ModuleOverviewPanel(module);
		// In addTab the first argument is the tab title and the last is its tooltip; no icon is
		// used.
		addTab(L.js, null, new JScrollPane(overview), L.jq);
	}


	private void setupDetails(Module module){
		details = ModuleTable.createWithHeader(module);
		addTab(L.jr, null, new JScrollPane(details), L.jp);
	}



}
