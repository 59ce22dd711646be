package mot.client.swing.window.common;

import mot.common.lang.L;
import mot.common.util.ApplicationError;

/**
 * Asks the player to confirm.
 */
public class MotConfirmationDialog
{
	/**
	 * Asks the question and waits for the answer, while the GUI keeps running.
	 * 
	 * @return True when the player confirmed.
	 */
	public static boolean showInPopup(MotInternalWindow parent, String message, String title) throws ApplicationError
	{
		// The flag is an array because a lambda can change an element but not a local variable.
		boolean[] confirmed = { false };
		// There is no cancel action, so cancelling leaves the answer false.
		MotConfirmationDialogPopup popup = new MotConfirmationDialogPopup(parent, title, message, L.ok, () -> confirmed[0] = true, null, null);
		// This blocks until the window closes, after either button has run.
		popup.waitUntilClosedModal();
		return confirmed[0];
	}
}
