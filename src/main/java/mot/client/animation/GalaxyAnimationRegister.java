package mot.client.animation;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.SolarSystemDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.Logger;

/**
 * The orbits of the planets on the galaxy map. A planet's orbit is its place among its solar
 * system's planets, counted from 1; its starting angle comes from its name, so the layout stays
 * the same from one map rebuild to the next. Inner planets turn faster.
 */
public class GalaxyAnimationRegister
{
	/** Radians per second on the first orbit. */
	private static final double SPEED = 0.05;

	/**
	 * The orbit of the planet of the solar system.
	 */
	public static GalaxyOrbitDescription getOrbitFor(String planetName, String solarSystemName) throws ApplicationError
	{
		PlanetDelegate[] planets = getPlanets(solarSystemName);
		// The planet's place in the solar system's array fixes its orbit: the first planet is on
		// orbit 1.
		for (int i = 0; planets != null && i < planets.length; i++)
		{
			if (Comp.same(planetName, planets[i]))
			{
				// Masking the sign bit keeps the remainder in 0..359 even for a negative hash
				// code, and the same name always gives the same angle.
				double angle = Math.toRadians((planetName.hashCode() & 0x7fffffff) % 360);
				// Speed falls with orbit^1.5: orbit 1 turns at 0.05 rad/s, and orbit 4 at 0.05 / 8
				// = 0.00625 rad/s.
				return new GalaxyOrbitDescription(i + 1, angle, SPEED / Math.pow(i + 1, 1.5));
			}
		}
		// This is also reached when the name is not a solar system.
		throw new ApplicationError("GalaxyAnimationRegister.getOrbitFor() no planet " + planetName + " at " + solarSystemName);
	}

	/**
	 * The number of orbits about the sun (0 when it has no planets known).
	 */
	public static int getQtyOrbitIndexes(String sunName)
	{
		try
		{
			PlanetDelegate[] planets = getPlanets(sunName);
			return (planets == null) ? 0 : planets.length;
		}
		catch (ApplicationError e)
		{
			// A failed lookup is logged and counts as no orbits, so callers go on without them.
			Logger.logError("GalaxyAnimationRegister.getQtyOrbitIndexes()", e);
			return 0;
		}
	}

	private static PlanetDelegate[] getPlanets(String solarSystemName) throws ApplicationError
	{
		StellarObjectDelegate sol = DeligateCacheManager.getStellarObject(solarSystemName);
		// Any other kind of stellar object has no planets here.
		return (sol instanceof SolarSystemDelegate) ? ((SolarSystemDelegate)sol).getPlanets() : null;
	}
}
