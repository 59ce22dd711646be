/*
 * A project-list button labelled with the shield's name. The constructor wraps the shield in a
 * ShieldDesign, and each press hands that one design to the selection window.
 */
package mot.client.swing.window.solarsystem.actions;

import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.window.solarsystem.SelectProjectWindow;
import mot.common.designs.ShieldDesign;
import mot.common.technology.Shield;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * An entry of the project list: build a planet shield.
 */
public class SelectProjectShield extends MotLabelButton
{
	private final SelectProjectWindow window;

	private final ShieldDesign design;

	/**
	 * Constructor.
	 */
	public SelectProjectShield(SelectProjectWindow window, Shield shield)
	{
		super(shield.getName());
		this.window = window;
		design = new ShieldDesign(shield);
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// The same instance is passed on every press; a new one is never made here.
		window.changeDesignsSelection(design);
	}
}
