package mot.common.technology;

import java.util.ArrayList;

/**
 * A list of misc technologies.
 */
public class MiscTechnologies extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public MiscTechnologies()
	{
	}

	/**
	 * Copy constructor.
	 */
	public MiscTechnologies(MiscTechnologies list)
	{
		super(list);
	}

	/**
	 * The technologies of the given class.
	 */
	public MiscTechnology[] getMiscTechnology(Class<?> kind)
	{
		ArrayList<MiscTechnology> list = new ArrayList<MiscTechnology>();
		for (int i = 0; i < getQuantity(); i++)
		{
			// isInstance also matches subclasses, so MiscTechnology.class returns every entry; no
			// match gives an empty array.
			if (kind.isInstance(getTechnologyAtIndex(i)))
			{
				list.add((MiscTechnology)getTechnologyAtIndex(i));
			}
		}
		return list.toArray(new MiscTechnology[list.size()]);
	}

	/**
	 * The greatest share of a planet's fighters that these technologies turn into suicide fighters.
	 */
	public double getSuicidePercent()
	{
		double percent = 0;
		for (int i = 0; i < getQuantity(); i++)
		{
			// The largest share counts, not the sum: 0.2 and 0.5 give 0.5, and an empty list gives
			// 0.
			percent = Math.max(percent, ((MiscTechnology)getTechnologyAtIndex(i)).getSuicidePercent());
		}
		return percent;
	}

	@Override
	protected String getElementName()
	{
		return "misc-technologies";
	}
}
