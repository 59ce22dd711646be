package mot.common.bean;

import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;

public class SalvageList extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public SalvageList()
	{
		super();
	}


	/**
	 * Constructor.
	 */
	public SalvageList(Technology technology)
	{
		super(technology);
	}

	/**
	 * Constructor.
	 */
	public SalvageList(Technology[] techs) throws ApplicationError
	{
		super(techs);
	}

	/**
	 * Constructor.
	 */
	public SalvageList(String[] names) throws ApplicationError
	{
		super(names);
	}

	/**
	 * Constructor.
	 */
	public SalvageList(TechnologyList l)
	{
		super(l);
	}

	/**
	 * Method to restrict the Salvage to its first items.
	 * @param number The first n items.
	 * @return A new Restricted SalvageList, or this list if it is not larger.
	 */
	public SalvageList getSalvage(int number)
	{
		// When number is at least the quantity the same instance is returned, not a copy, so
		// changes to the result change this list.
		if (getQuantity() > number)
		{
			return new SalvageList(get(0, number));
		}
		return this;
	}

	/**
	 * Method to add to a TechnologyList.
	 */
	public int addSalvageTo(int limit, TechnologyList technologyList)
	{
		// Returns how many items were added, at most limit. For example 5 items with limit 3 adds
		// the first 3 and returns 3; with limit 8 it adds all 5 and returns 5.
		if (getQuantity() > limit)
		{
			// Add a subset
			technologyList.add(get(0, limit));
			return limit;
		}
		technologyList.add(this);
		return getQuantity();
	}

	/**
	 * Method to do nothing, defeat the superclass.
	 */
	@Override
	protected void reset()
	{
	}

	/**
	 * Method to get the name of this element for XML.
	 */
	@Override
	protected String getElementName()
	{
		return "salvage-list";
	}
}
