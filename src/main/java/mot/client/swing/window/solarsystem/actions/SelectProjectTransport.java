/*
 * A project-list button for a transport, which needs no technology. Pressing it hands its stored
 * TransportDesign to the selection window.
 */
package mot.client.swing.window.solarsystem.actions;

import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.window.solarsystem.SelectProjectWindow;
import mot.common.designs.TransportDesign;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * An entry of the project list: build a transport.
 */
public class SelectProjectTransport extends MotLabelButton
{
	private final SelectProjectWindow window;

	private final TransportDesign design;

	/**
	 * Constructor.
	 */
	public SelectProjectTransport(SelectProjectWindow window)
	{
		// A separate TransportDesign supplies only the label, since super must run before the
		// design field can be set.
		super(new TransportDesign().getName());
		this.window = window;
		design = new TransportDesign();
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		window.changeDesignsSelection(design);
	}
}
