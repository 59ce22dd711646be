package mot.common.technology;

/**
 * A list of laboratory technologies.
 */
public class Laboratories extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Laboratories()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Laboratories(Laboratories list)
	{
		// Copying keeps the kind, so the copy is Laboratories again.
		super(list);
	}

	@Override
	protected String getElementName()
	{
		return "laboratories";
	}
}
