package mot.client.swing.tables;

import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.lang.L;
import mot.common.technology.Shield;

/**
 * The table of a shield's properties.
 */
public class ShieldTable
{
	/**
	 * The table of the shield, with its header row.
	 */
	public static TechnologyTablePanel createWithHeader(Shield shield)
	{
		// There are five headers and five values in the same order. The strength appears under the
		// absorption header.
		return new TechnologyTablePanel(new String[] { L.techName, L.techAbsorption, L.costToResearchLabel, L.costToBuildLabel, L.spaceLabel },
				shield.getName(), TechnologyGridFactory.format(shield.getStrength()), shield.getCostToResearch(), shield.getCostToBuild(), shield.getSpace());
	}
}
