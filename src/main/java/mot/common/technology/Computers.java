package mot.common.technology;

/**
 * A list of computers.
 */
public class Computers extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Computers()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Computers(Computers list)
	{
		// Copying keeps the kind, so the copy is Computers again.
		super(list);
	}

	@Override
	protected String getElementName()
	{
		return "computers";
	}
}
