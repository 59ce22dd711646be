package mot.common.technology;

/**
 * A list of biotechnologies.
 */
public class Biotechnologies extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Biotechnologies()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Biotechnologies(Biotechnologies list)
	{
		// Copying keeps the kind, so the copy is Biotechnologies again.
		super(list);
	}

	@Override
	protected String getElementName()
	{
		return "biotechnologies";
	}
}
