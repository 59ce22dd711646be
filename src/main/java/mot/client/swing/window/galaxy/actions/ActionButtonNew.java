package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotConfirmationDialog;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.main.MainWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Leaves the game, once the player confirms, for the start menu, where a new game begins.
 */
public class ActionButtonNew extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonNew(GalaxyWindowListener listener)
	{
		super(L.newGame);
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// Without the player's confirmation the game continues unchanged.
		if (MotConfirmationDialog.showInPopup(null, L.newGameConfirm, L.newGame))
		{
			MainWindow.getExestingInstance().showStartMenu();
		}
	}
}
