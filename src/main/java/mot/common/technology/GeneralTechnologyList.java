package mot.common.technology;

import mot.common.util.ApplicationError;

/**
 * A list of technologies of any kind, keeping repeats.
 */
public class GeneralTechnologyList extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public GeneralTechnologyList()
	{
	}

	/**
	 * Constructor.
	 */
	public GeneralTechnologyList(Technology[] technologies) throws ApplicationError
	{
		// Any ApplicationError the base list raises while adding passes to the caller.
		super(technologies);
	}

	/**
	 * Copy constructor; a null list gives an empty list.
	 */
	public GeneralTechnologyList(TechnologyList list)
	{
		super(list);
	}

	/**
	 * Keeps repeats.
	 */
	@Override
	protected void reset()
	{
	}

	@Override
	protected String getElementName()
	{
		// The generic element name, since this list can mix every kind.
		return "technologies";
	}
}
