/*
 * A button that opens the research window for the local player through the galaxy window listener.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Opens the research window, where the player may change the research topic.
 */
public class ActionButtonOpenResearchWin extends MotButton
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonOpenResearchWin(GalaxyWindowListener listener)
	{
		super(L.RESEARCH);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// Both flags are passed as true; what they control is decided by the listener's
		// openResearchWindow.
		listener.openResearchWindow(listener.getOwner(), true, true);
	}
}
