package mot.client.swing.buttons;

import mot.client.deligates.PlanetDelegate;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Told of the planet the player picked.
 */
public interface PlanetSelectionListener
{
	/**
	 * The player picked this planet.
	 */
	void select(PlanetDelegate planet) throws ApplicationError, ValidationError;
}
