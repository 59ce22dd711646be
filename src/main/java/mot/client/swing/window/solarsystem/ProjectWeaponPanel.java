/*
 * Two-tab view of a weapon. The first tab is a WeaponOverviewPanel and the second is the table
 * from WeaponTable.createWithHeader, each in its own scroll pane. The overview tab is added first,
 * so it is the tab selected by default.
 */
package mot.client.swing.window.solarsystem;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mot.client.swing.tables.TechnologyTablePanel;
import mot.client.swing.tables.WeaponTable;
import mot.common.lang.L;
import mot.common.technology.Weapon;

public class ProjectWeaponPanel extends JTabbedPane {

	private WeaponOverviewPanel overview;
	private TechnologyTablePanel  details;

	public ProjectWeaponPanel(Weapon weapon){
		setupOverview(weapon);
		setupDetails(weapon);
	}


	private void setupOverview(Weapon weapon){
		overview = new WeaponOverviewPanel(weapon);
		addTab(L.or, null, new JScrollPane(overview), L.jG);
	}



	private void setupDetails(Weapon weapon){
		details = WeaponTable.createWithHeader(weapon);
		addTab(L.jF, null, new JScrollPane(details), L.jE);
	}


}
