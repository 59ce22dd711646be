package mot.client.swing.tables;

import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.lang.L;
import mot.common.technology.Module;

/**
 * The table of a module's properties.
 */
public class ModuleTable
{
	/**
	 * The table of the module, with its header row.
	 */
	public static TechnologyTablePanel createWithHeader(Module module)
	{
		// There are five headers and five values in the same order. The strength appears under the
		// bonus header.
		return new TechnologyTablePanel(new String[] { L.techName, L.techBonus, L.costToResearchLabel, L.costToBuildLabel, L.spaceLabel },
				module.getName(), TechnologyGridFactory.format(module.getStrength()), module.getCostToResearch(), module.getCostToBuild(), module.getSpace());
	}
}
