package mot.client.swing.tables;

import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.lang.L;
import mot.common.technology.Scanner;

/**
 * The table of a scanner's properties.
 */
public class ScannerTable
{
	/**
	 * The table of the scanner, with its header row.
	 */
	public static TechnologyTablePanel createWithHeader(Scanner scanner)
	{
		// There are five headers and five values in the same order. The strength appears under the
		// range header.
		return new TechnologyTablePanel(new String[] { L.techName, L.techRange, L.costToResearchLabel, L.costToBuildLabel, L.spaceLabel },
				scanner.getName(), TechnologyGridFactory.format(scanner.getStrength()), scanner.getCostToResearch(), scanner.getCostToBuild(), scanner.getSpace());
	}
}
