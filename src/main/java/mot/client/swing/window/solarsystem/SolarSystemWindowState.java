package mot.client.swing.window.solarsystem;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.SolarSystemDelegate;

/**
 * What a solar system window shows: the solar system and its selected planet.
 */
public class SolarSystemWindowState
{
	private final SolarSystemDelegate solarSystem;

	/**
	 * Null until a planet is selected, and null again when the selection is cleared.
	 * SolarSystemWindow.update prefers this planet when choosing.
	 */
	private PlanetDelegate selectedPlanet;

	/**
	 * Constructor.
	 */
	public SolarSystemWindowState(SolarSystemDelegate solarSystem)
	{
		this.solarSystem = solarSystem;
	}

	/**
	 * Access method.
	 */
	public SolarSystemDelegate getSolarSystem()
	{
		return solarSystem;
	}

	/**
	 * Access method.
	 */
	public PlanetDelegate getSelectedPlanet()
	{
		return selectedPlanet;
	}

	/**
	 * Property Access method.
	 */
	public void setSelectedPlanet(PlanetDelegate selectedPlanet)
	{
		this.selectedPlanet = selectedPlanet;
	}
}
