/*
 * A button that brings up the relations window for the local player through that window class's
 * static instance getter.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.empire.RelationsWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Opens the relations window.
 */
public class ActionButtonOpenDiplomacyWin extends MotButton
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonOpenDiplomacyWin(GalaxyWindowListener listener)
	{
		super(L.diplomacyButton);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// The returned window is not used here; the call to the static getter is the whole action.
		RelationsWindow.getInstanceNotNull(null, listener.getOwner());
	}
}
