package mot.common.technology;

/**
 * A list of shields.
 */
public class Shields extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Shields()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Shields(Shields list)
	{
		// Copying keeps the kind, so the copy is Shields again.
		super(list);
	}

	@Override
	protected String getElementName()
	{
		return "shields";
	}
}
