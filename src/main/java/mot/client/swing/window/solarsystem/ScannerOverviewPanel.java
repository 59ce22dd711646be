/*
 * Shows a scanner's technology picture and text in a 400 by 300 panel, filled once at
 * construction; if filling fails, the error is logged with the scanner's name and the panel is
 * kept as it is.
 */
package mot.client.swing.window.solarsystem;

import java.awt.Dimension;

import mot.client.swing.panels.TechnologyPicturePanel;
import mot.common.technology.Scanner;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * The picture and description of a scanner built on a planet.
 */
public class ScannerOverviewPanel extends TechnologyPicturePanel
{
	/**
	 * Constructor.
	 */
	public ScannerOverviewPanel(Scanner scanner)
	{
		super(null, false, true, true, false, null);
		setPreferredSize(new Dimension(400, 300));
		try
		{
			// Catching the error here means the constructor declares no checked exception.
			update(scanner);
		}
		catch (ApplicationError e)
		{
			Logger.logError("ScannerOverviewPanel() " + scanner.getName(), e);
		}
	}
}
