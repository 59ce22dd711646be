/*
 * A button that opens a craft details window for the fleet selected on the map. With no fleet
 * selected, it opens the window for a craft the player picks from a list of all their craft.
 * doAction waits until that list closes before reading the choice.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.FleetDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.craft.SelectCraftWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Shows the details of the fleet selected on the map; with none selected, lists the player's
 * craft and shows the details of the craft chosen.
 */
public class ActionButtonOpenFleetDetailsWin extends MotButton
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonOpenFleetDetailsWin(GalaxyWindowListener listener)
	{
		super(L.fleetDetailsButton);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// Only a selected fleet skips the list; a selected craft that is not a fleet, or no
		// selection at all, falls through to the choice.
		if (listener.getSelectedMoo() instanceof FleetDelegate)
		{
			listener.openCraftDetailsWindow(null, listener.getSelectedMoo(), true);
			// Returning here keeps the list from also being shown.
			return;
		}
		UserPlayerDelegate owner = listener.getOwner();
		CraftDelegate[] crafts = DeligateCacheManager.getCrafts(owner);
		// A null array means the player has no craft, and the press is refused with the no-craft
		// ValidationError.
		if (crafts == null)
		{
			throw new ValidationError(L.NO_CRAFTS);
		}
		SelectCraftWindow window = new SelectCraftWindow(owner, null, crafts, L.fleetDetailsButton);
		// This call blocks until the list closes, so window.craft holds the final choice.
		window.waitUntilClosed();
		// A null craft means the list closed with nothing chosen, and no details window opens.
		if (window.craft != null)
		{
			listener.openCraftDetailsWindow(null, window.craft, true);
		}
	}
}
