package mot.common.vo;

/**
 * An orbit by name: a stellar object, and one of its planets or none.
 */
public class OrbitVO implements ValueObject
{
	private final String stellarObject;

	private final String planet;

	/**
	 * Constructor.
	 * 
	 * @param planet The planet's name, or null for the orbit of the stellar object itself.
	 */
	public OrbitVO(String stellarObject, String planet)
	{
		this.stellarObject = stellarObject;
		this.planet = planet;
	}

	/**
	 * The name of the stellar object.
	 */
	public String getStellarObject()
	{
		return stellarObject;
	}

	/**
	 * The name of the planet, or null.
	 */
	public String getPlanet()
	{
		return planet;
	}

	@Override
	public String toString()
	{
		// The planet's name alone when there is one, else the stellar object's; a null planet
		// means the stellar object's own orbit.
		return (planet == null) ? stellarObject : planet;
	}
}
