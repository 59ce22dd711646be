/*
 * A button that opens the balance sheet window for the local player on each press.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.empire.BalanceSheetWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Opens the balance sheet.
 */
public class ActionButtonOpenBalanceSheetWin extends MotButton
{
	/**
	 * Kept so the local player can be looked up when the button is pressed.
	 */
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonOpenBalanceSheetWin(GalaxyWindowListener listener)
	{
		super(L.BALANCE_SHEET_TITLE);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// The new window is not stored here, so constructing it is the whole action. The player is
		// read from the listener on each press, not at construction.
		new BalanceSheetWindow(null, listener.getOwner());
	}
}
