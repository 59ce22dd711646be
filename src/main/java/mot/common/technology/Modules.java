package mot.common.technology;

/**
 * A list of planet modules.
 */
public class Modules extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Modules()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Modules(Modules list)
	{
		// Copying keeps the kind, so the copy is Modules again.
		super(list);
	}

	@Override
	protected String getElementName()
	{
		return "modules";
	}
}
