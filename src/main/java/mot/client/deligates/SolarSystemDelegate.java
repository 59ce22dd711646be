package mot.client.deligates;

import mot.common.util.ApplicationError;

/**
 * A solar system: a stellar object with planets.
 */
public interface SolarSystemDelegate extends StellarObjectDelegate
{
	/**
	 * The planets of the system the client knows, or null.
	 */
	PlanetDelegate[] getPlanets() throws ApplicationError;
}
