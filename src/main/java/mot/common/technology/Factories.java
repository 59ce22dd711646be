package mot.common.technology;

/**
 * A list of factory technologies.
 */
public class Factories extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Factories()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Factories(Factories list)
	{
		// Copying keeps the kind, so the copy is Factories again.
		super(list);
	}

	@Override
	protected String getElementName()
	{
		return "factories";
	}
}
