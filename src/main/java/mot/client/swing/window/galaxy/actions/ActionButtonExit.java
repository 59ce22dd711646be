/*
 * A button that asks the player to confirm and then ends the whole program.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotConfirmationDialog;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Ends the program once the player confirms.
 */
public class ActionButtonExit extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonExit(GalaxyWindowListener listener)
	{
		super(L.exitButton);
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// Only a true answer from the confirmation dialog ends the program; any other answer
		// leaves the press doing nothing.
		if (MotConfirmationDialog.showInPopup(null, L.exitConfirm, L.exitButton))
		{
			// Exit status 0 marks a normal end; the JVM stops here, so no code after this call
			// runs.
			System.exit(0);
		}
	}
}
