/*
 * A button labelled with the balance sheet title that, when pressed, opens a BalanceSheetWindow
 * for the owner of the window the button sits in.
 */
package mot.client.swing.window.common.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.empire.BalanceSheetWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Opens the balance sheet of the window's owner.
 */
public class OpenBalanceSheetWindowButton extends MotButton
{
	/**
	 * This window supplies both the new window's parent and, through getOwner, the player shown.
	 */
	private MotInternalWindow parent;

	/**
	 * Constructor.
	 */
	public OpenBalanceSheetWindowButton(MotInternalWindow parent)
	{
		super(L.BALANCE_SHEET_TITLE);
		this.parent = parent;
	}

	@Override
	protected void performAction() throws ApplicationError, ValidationError
	{
		new BalanceSheetWindow(parent, parent.getOwner());
	}
}
