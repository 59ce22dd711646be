/*
 * A button that opens the empire window for the local player on each press.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.empire.EmpireWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Opens the empire window.
 */
public class ActionButtonOpenEmpireDetailsWin extends MotButton
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonOpenEmpireDetailsWin(GalaxyWindowListener listener)
	{
		super(L.EMPIRE_TITLE);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// The window is built anew on every press and not stored; the local player is read from
		// the listener at that moment.
		new EmpireWindow(null, listener.getOwner());
	}
}
