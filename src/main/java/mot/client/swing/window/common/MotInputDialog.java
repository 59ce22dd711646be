package mot.client.swing.window.common;

import mot.common.util.ApplicationError;

/**
 * Asks the player for a text.
 */
public class MotInputDialog
{
	/**
	 * Asks and waits for the answer, while the GUI keeps running.
	 * 
	 * @return The text entered.
	 */
	public static String showInPopup(MotInternalWindow parent, String title, String message) throws ApplicationError
	{
		MotInputDialogPopup popup = new MotInputDialogPopup(parent, title, message);
		// Waits in a secondary loop, so the popup's OK button still runs before the text is read.
		popup.waitUntilClosedModal();
		return popup.getText();
	}
}
