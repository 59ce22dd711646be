/*
 * Two-tab view of a transport design. The first tab is a TransportOverviewPanel and the second is
 * the table from TransportTable.createWithHeader. The table is held as a plain JPanel, and each
 * tab gets its own scroll pane.
 */
package mot.client.swing.window.solarsystem;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mot.client.swing.tables.TransportTable;
import mot.common.designs.TransportDesign;
import mot.common.lang.L;

public class ProjectTransportPanel extends JTabbedPane {

	private TransportOverviewPanel overview;
	/**
	 * Typed as JPanel, so it accepts whatever panel TransportTable.createWithHeader returns.
	 */
	private JPanel                 details;

	public ProjectTransportPanel(TransportDesign design){
		setupOverview(design);
		setupDetails(design);
	}


	private void setupOverview(TransportDesign design){
		overview = new TransportOverviewPanel(design);
		addTab(L.jC, null, new JScrollPane(overview), L.jB);
	}


	private void setupDetails(TransportDesign design){
		details = TransportTable.createWithHeader(design);
		addTab(L.jA, null, new JScrollPane(details), L.jz);
	}

}
