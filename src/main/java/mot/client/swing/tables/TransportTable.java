package mot.client.swing.tables;

import javax.swing.JPanel;

import mot.common.designs.TransportDesign;
import mot.common.lang.L;

/**
 * The table of a transport design's properties.
 */
public class TransportTable
{
	/**
	 * The table of the transport, with its header row.
	 */
	public static JPanel createWithHeader(TransportDesign design)
	{
		// Cost and space come from static getters, so every design shows the same numbers. Space
		// appears under the capacity header.
		return new TechnologyTablePanel(new String[] { L.techName, L.costToBuildLabel, L.capacity }, design.getName(),
				TransportDesign.getCostToBuild(), TransportDesign.getSpace());
	}
}
