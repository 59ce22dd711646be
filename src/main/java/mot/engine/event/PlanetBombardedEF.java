package mot.engine.event;

import mot.common.event.MotEvent;
import mot.engine.planets.Planet;

/**
 * A planet was bombarded: the population and factories it lost.
 */
public class PlanetBombardedEF extends MotEvent
{
	/**
	 * Only the name is kept, so the event does not follow later changes to the planet.
	 */
	private final String planet;

	private final double populationLost;

	private final double factoriesLost;

	/**
	 * Constructor.
	 */
	public PlanetBombardedEF(Planet planet, double populationLost, double factoriesLost)
	{
		this.planet = planet.getName();
		// Losses are stored as the caller gives them.
		this.populationLost = populationLost;
		this.factoriesLost = factoriesLost;
	}

	/**
	 * The planet's name.
	 */
	public String getPlanet()
	{
		return planet;
	}

	/**
	 * Access method.
	 */
	public double getPopulationLost()
	{
		return populationLost;
	}

	/**
	 * Access method.
	 */
	public double getFactoriesLost()
	{
		return factoriesLost;
	}
}
