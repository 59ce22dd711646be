/*
 * A button that opens the craft designs window for the local player, fetched through the listener
 * when the button is pressed.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.craft.CraftDesignsWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Opens the player's craft designs.
 */
public class ActionButtonOpenCraftDesignWin extends MotButton
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonOpenCraftDesignWin(GalaxyWindowListener listener)
	{
		super(L.craftDesigns);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// The owner is read once and passed twice, so both player arguments of the window name the
		// same player.
		UserPlayerDelegate owner = listener.getOwner();
		// The window is not kept; constructing it is the whole action.
		new CraftDesignsWindow(null, owner, owner);
	}
}
