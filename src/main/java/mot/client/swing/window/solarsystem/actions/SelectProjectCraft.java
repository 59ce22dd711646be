/*
 * A project-list button labelled with the craft design's name. Each press hands that same design
 * object to the owning window through changeDesignsSelection.
 */
package mot.client.swing.window.solarsystem.actions;

import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.window.solarsystem.SelectProjectWindow;
import mot.common.designs.CraftDesign;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * An entry of the project list: build a craft of the design.
 */
public class SelectProjectCraft extends MotLabelButton
{
	private final SelectProjectWindow window;

	private final CraftDesign design;

	/**
	 * Constructor.
	 */
	public SelectProjectCraft(SelectProjectWindow window, CraftDesign craftDesign)
	{
		super(craftDesign.getName());
		this.window = window;
		design = craftDesign;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// The design given to the constructor is passed on unchanged on every press; no new design
		// is built here.
		window.changeDesignsSelection(design);
	}
}
