/*
 * A button that lists the owner's planets in a SelectPlanetWindow and waits for the player's
 * choice. If a planet is chosen, it opens a SolarSystemWindow for that planet.
 */
package mot.client.swing.window.common.actions;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.solarsystem.SelectPlanetWindow;
import mot.client.swing.window.solarsystem.SolarSystemWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Lists the planets of the window's owner; the planet chosen is shown in its solar system window.
 */
public class OpenPlanetsWindowButton extends MotButton
{
	private MotInternalWindow parent;

	/**
	 * Constructor.
	 */
	public OpenPlanetsWindowButton(MotInternalWindow parent)
	{
		super(L.planetsButton);
		this.parent = parent;
	}

	@Override
	protected void performAction() throws ApplicationError, ValidationError
	{
		final UserPlayerDelegate owner = parent.getOwner();
		final PlanetDelegate[] planets = DeligateCacheManager.getPlanets(owner);
		// When the cache returns no array at all, a ValidationError with the no-planets message is
		// raised instead of opening the list.
		if (planets == null)
		{
			throw new ValidationError(L.NO_PLANETS);
		}
		final SelectPlanetWindow window = new SelectPlanetWindow(owner, parent, planets, null);
		// This call loops on the event queue while the list is showing, so the selection below is
		// read only after the player has closed it.
		window.waitUntilClosed();
		// If the player closed the list without picking a planet, nothing more is opened.
		if (window.getSelectedPlanet() != null)
		{
			new SolarSystemWindow(parent, window.getSelectedPlanet(), owner);
		}
	}
}
