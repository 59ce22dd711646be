package mot.client.swing.window.galaxy.actions;

import mot.client.deligates.PlanetDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.solarsystem.SelectPlanetWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Lists the player's colonies, its planets less the mining stations; the colony chosen is shown
 * in its solar system window.
 */
public class ActionButtonOpenColoniesWin extends MotButton
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonOpenColoniesWin(GalaxyWindowListener listener)
	{
		super(L.coloniesButton);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		openSelected(listener, listener.getOwner().getNonMiningColonies());
	}

	/**
	 * Lets the player choose one of the planets and shows it in its solar system window.
	 */
	static void openSelected(GalaxyWindowListener listener, PlanetDelegate[] planets) throws ApplicationError, ValidationError
	{
		// Null stands for no planets. The player gets a validation error instead of an empty list.
		if (planets == null)
		{
			throw new ValidationError(L.NO_PLANETS);
		}
		SelectPlanetWindow window = new SelectPlanetWindow(listener.getOwner(), null, planets, null);
		// Blocks until the player closes the selection window.
		window.waitUntilClosed();
		// Closing without a choice opens nothing.
		if (window.getSelectedPlanet() != null)
		{
			listener.openSolarSystemWindow(window.getSelectedPlanet());
		}
	}
}
