package mot.common.technology;

/**
 * A list of scanners.
 */
public class Scanners extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Scanners()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Scanners(Scanners list)
	{
		// Copying keeps the kind, so the copy is Scanners again.
		super(list);
	}

	@Override
	protected String getElementName()
	{
		return "scanners";
	}
}
