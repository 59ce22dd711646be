/*
 * Two-tab view of a scanner. The first tab holds a ScannerOverviewPanel and the second holds the
 * table from ScannerTable.createWithHeader, each inside its own scroll pane. The overview tab is
 * added first, so it is the one selected by default.
 */
package mot.client.swing.window.solarsystem;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mot.client.swing.tables.ScannerTable;
import mot.client.swing.tables.TechnologyTablePanel;
import mot.common.lang.L;
import mot.common.technology.Scanner;

public class ProjectScannerPanel extends JTabbedPane {

	private ScannerOverviewPanel overview;
	private TechnologyTablePanel  details;

	public ProjectScannerPanel(Scanner scanner){
		setupOverview(scanner);
		setupDetails(scanner);
	}


	private void setupOverview(Scanner scanner){
		overview = new ScannerOverviewPanel(scanner);
		// The addTab arguments are title, no icon, the scrolled overview, and tooltip.
		addTab(L.oq, null, new JScrollPane(overview), L.jv);
	}

	private void setupDetails(Scanner scanner){
		details = ScannerTable.createWithHeader(scanner);
		addTab(L.ju, null, new JScrollPane(details), L.jt);
	}



}
