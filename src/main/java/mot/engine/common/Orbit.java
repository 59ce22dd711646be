package mot.engine.common;

import mot.common.bean.Location;
import mot.common.xml.XMLBean;
import mot.engine.planets.Planet;

/**
 * A place to be in orbit: a stellar object, or one of its planets.
 */
public class Orbit extends XMLBean
{
	private StellarObject stellarObject;

	private Planet planet;

	/**
	 * Constructor.
	 */
	private Orbit()
	{
	}

	/**
	 * Constructor for the orbit of a stellar object.
	 */
	public Orbit(StellarObject stellarObject)
	{
		this.stellarObject = stellarObject;
	}

	/**
	 * Constructor for the orbit of a planet.
	 */
	public Orbit(Planet planet)
	{
		// A planet orbit takes the planet's solar system as its stellar object, so it is atSameSO
		// with that system's own orbit. A null planet throws NullPointerException.
		this.planet = planet;
		this.stellarObject = planet.getSolarSystem();
	}

	/**
	 * Access method.
	 */
	public StellarObject getStellarObject()
	{
		return stellarObject;
	}

	/**
	 * The planet, or null for the orbit of the stellar object itself.
	 */
	public Planet getPlanet()
	{
		return planet;
	}

	/**
	 * Access method.
	 */
	public Location getLocation()
	{
		// A planet orbit is at its stellar object's location.
		return stellarObject.getLocation();
	}

	/**
	 * True when the other orbit is at the same stellar object; false for null.
	 */
	public boolean atSameSO(Orbit other)
	{
		// This compares by identity.
		return (other != null) && (other.stellarObject == stellarObject);
	}

	/**
	 * The names of the planet and the stellar object.
	 */
	public String getDescription()
	{
		// The description of a planet orbit reads "Earth (Sol)".
		return (planet == null) ? stellarObject.getName() : planet.getName() + " (" + stellarObject.getName() + ")";
	}

	@Override
	public String toString()
	{
		return getDescription();
	}

	@Override
	protected String getElementName()
	{
		return "orbit";
	}
}
