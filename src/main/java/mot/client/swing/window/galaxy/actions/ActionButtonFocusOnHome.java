/*
 * A button that has the galaxy window listener centre the map on the player's home solar system;
 * the listener does all the work.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Centres the map on the player's home solar system.
 */
public class ActionButtonFocusOnHome extends MotButton
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonFocusOnHome(GalaxyWindowListener listener)
	{
		super(L.homeButton);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// Any ApplicationError or ValidationError the listener throws passes straight out of
		// doAction.
		listener.focusOnHomeSolarSystem();
	}
}
