package mot.common.technology;

/**
 * A list of theories.
 */
public class Theories extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Theories()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Theories(Theories list)
	{
		super(list);
	}

	@Override
	protected String getElementName()
	{
		// The element name used when the list is written with toXML.
		return "theories";
	}
}
