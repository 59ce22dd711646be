package mot.common.vo;

import java.util.ArrayList;

import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Technologies;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;

/**
 * A list of technologies held by name, so that it crosses a connection; it is rebuilt from the
 * technology registry on the other side.
 */
public class TechnologyListVO implements ValueObject
{
	protected final ArrayList<String> names = new ArrayList<String>();

	/**
	 * Constructor; a null list gives an empty one.
	 */
	public TechnologyListVO(TechnologyList list)
	{
		// The null test sits in the loop condition, so a null list leaves names empty instead of
		// failing.
		for (int i = 0; list != null && i < list.getQuantity(); i++)
		{
			names.add(list.getTechnologyAtIndex(i).getName());
		}
	}

	/**
	 * The technologies, repeats kept.
	 */
	public TechnologyList getAllAsList() throws ApplicationError
	{
		return fill(new GeneralTechnologyList(), Technology.class);
	}

	/**
	 * Adds to the list the technologies of the kind, and returns it.
	 */
	protected <T extends TechnologyList> T fill(T list, Class<? extends Technology> kind) throws ApplicationError
	{
		for (String name : names)
		{
			// Names are resolved again from the registry where the list is rebuilt, so both sides
			// must know the same technology names.
			Technology t = Technologies.getTechnology(name);
			// Technologies not of the kind are skipped, not an error; Technology.class keeps them
			// all.
			if (kind.isInstance(t))
			{
				list.add(t);
			}
		}
		return list;
	}

	@Override
	public String toString()
	{
		return "TechnologyListVO " + names;
	}
}
