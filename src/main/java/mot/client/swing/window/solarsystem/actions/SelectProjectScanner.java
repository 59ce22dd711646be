/*
 * A project-list button labelled with the scanner's name. It wraps the scanner in a ScannerDesign
 * once, at construction, and each press hands that design to the selection window.
 */
package mot.client.swing.window.solarsystem.actions;

import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.window.solarsystem.SelectProjectWindow;
import mot.common.designs.ScannerDesign;
import mot.common.technology.Scanner;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * An entry of the project list: build a planet scanner.
 */
public class SelectProjectScanner extends MotLabelButton
{
	private final SelectProjectWindow window;

	private final ScannerDesign design;

	/**
	 * Constructor.
	 */
	public SelectProjectScanner(SelectProjectWindow window, Scanner scanner)
	{
		super(scanner.getName());
		this.window = window;
		// Built once, so repeated presses select the same design instance.
		design = new ScannerDesign(scanner);
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		window.changeDesignsSelection(design);
	}
}
