package mot.common.technology;

/**
 * A list of engines.
 */
public class Engines extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Engines()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Engines(Engines list)
	{
		super(list);
	}

	/**
	 * The engine with the highest speed, or null.
	 */
	public Engine getFastestEngine()
	{
		Engine fastest = null;
		Technology[] all = getAllAsArray();
		// A null array counts as empty, so the result is null.
		for (int i = 0; (all != null) && (i < all.length); i++)
		{
			Engine e = (Engine)all[i];
			// Strictly greater, so the first engine keeps a tie; every entry must be an Engine for
			// the cast.
			if ((fastest == null) || (e.getSpeed() > fastest.getSpeed()))
			{
				fastest = e;
			}
		}
		return fastest;
	}

	@Override
	protected String getElementName()
	{
		return "engines";
	}
}
