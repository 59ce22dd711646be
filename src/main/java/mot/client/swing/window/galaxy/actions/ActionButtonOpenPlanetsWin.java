/*
 * A button that lists every planet of the player, taken from the delegate cache, and shows the one
 * chosen in its solar system window.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Lists the player's planets; the planet chosen is shown in its solar system window.
 */
public class ActionButtonOpenPlanetsWin extends MotButton
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonOpenPlanetsWin(GalaxyWindowListener listener)
	{
		super(L.planetsButton);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// This reuses the colonies button's helper, so a null planet array gets the same
		// no-planets refusal and the choice is handled the same way. Only the list differs: all
		// planets rather than the non-mining colonies.
		ActionButtonOpenColoniesWin.openSelected(listener, DeligateCacheManager.getPlanets(listener.getOwner()));
	}
}
