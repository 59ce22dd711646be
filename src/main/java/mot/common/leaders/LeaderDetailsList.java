package mot.common.leaders;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * The leaders of one kind that the game knows, in the order of their file.
 */
public abstract class LeaderDetailsList<T extends LeaderDetails> extends XMLBean
{
	/**
	 * Kept in file order, with one entry added per element read.
	 */
	protected final ArrayList<T> details = new ArrayList<T>();

	/**
	 * The leader of that name; an ApplicationError when there is none.
	 */
	protected T get(String name) throws ApplicationError
	{
		for (T d : details)
		{
			// The first match wins, so a repeated name hides later ones; a null name never matches
			// and throws.
			if (d.getName().equals(name))
			{
				return d;
			}
		}
		throw new ApplicationError("No leader named " + name + " in " + getElementName());
	}

	/**
	 * A leader drawn at random, for a player who gets one.
	 */
	public T getRandom()
	{
		// The index comes from Utils.randomInt over the list size.
		return details.get(Utils.randomInt(details.size()));
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		for (T d : details)
		{
			d.toXML(w);
		}
	}
}
