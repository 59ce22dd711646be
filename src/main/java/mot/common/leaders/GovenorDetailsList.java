package mot.common.leaders;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;

/**
 * Every governor the game knows, read from data/govenors.xml.
 */
public class GovenorDetailsList extends LeaderDetailsList<GovenorDetails>
{
	/**
	 * Null until first read; it is read and set only inside the class-locked methods.
	 */
	private static GovenorDetailsList instance;

	/**
	 * The list, read on first use.
	 */
	public static synchronized GovenorDetailsList getInstance() throws ApplicationError
	{
		if (instance == null)
		{
			preLoad();
		}
		return instance;
	}

	/**
	 * Reads the list from its file now, replacing any read before.
	 */
	public static synchronized void preLoad() throws ApplicationError
	{
		// A later preLoad replaces the list; lists handed out before are kept by their holders.
		instance = (GovenorDetailsList)XMLBean.read(GovenorDetailsList.class.getResourceAsStream("/data/govenors.xml"), GovenorDetailsList.class);
	}

	/**
	 * The governor of that name; an ApplicationError when there is none.
	 */
	public GovenorDetails getGovenorDetails(String name) throws ApplicationError
	{
		// When names repeat, the first governor with an equal name wins.
		return get(name);
	}

	/**
	 * Adds a governor (one per element read).
	 */
	public void setGovenorDetails(GovenorDetails details)
	{
		this.details.add(details);
	}

	@Override
	protected String getElementName()
	{
		return "govenor-details-list";
	}
}
