package mot.engine.planets;

import mot.common.xml.XMLBean;
import mot.engine.MotEngine;

/**
 * A reference by name to the planet a mining station belongs to.
 */
public class OrbitalReference extends XMLBean
{
	/**
	 * Kept by name and looked up on each getPlanet, so a planet that no longer exists yields null.
	 */
	private String planet;

	/**
	 * Constructor.
	 */
	private OrbitalReference()
	{
	}

	/**
	 * Constructor.
	 */
	public OrbitalReference(Planet planet)
	{
		this.planet = planet.getName();
	}

	/**
	 * The planet, or null when it no longer exists.
	 */
	public Planet getPlanet()
	{
		return MotEngine.instance.getStellarObjects().getPlanet(planet);
	}

	@Override
	protected String getElementName()
	{
		return "orbital-reference";
	}
}
