package mot.common.leaders;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;

/**
 * Every general the game knows, read from data/generals.xml.
 */
public class GeneralDetailsList extends LeaderDetailsList<GeneralDetails>
{
	private static GeneralDetailsList instance;

	/**
	 * The list, read on first use.
	 */
	public static synchronized GeneralDetailsList getInstance() throws ApplicationError
	{
		if (instance == null)
		{
			// Same class lock, so the file is read once.
			preLoad();
		}
		return instance;
	}

	/**
	 * Reads the list from its file now, replacing any read before.
	 */
	public static synchronized void preLoad() throws ApplicationError
	{
		// A failed read leaves the previous list, or null, in place.
		instance = (GeneralDetailsList)XMLBean.read(GeneralDetailsList.class.getResourceAsStream("/data/generals.xml"), GeneralDetailsList.class);
	}

	/**
	 * The general of that name; an ApplicationError when there is none.
	 */
	public GeneralDetails getGeneralDetails(String name) throws ApplicationError
	{
		return get(name);
	}

	/**
	 * Adds a general (one per element read).
	 */
	public void setGeneralDetails(GeneralDetails details)
	{
		// Adds in file order without checking for a repeated name.
		this.details.add(details);
	}

	@Override
	protected String getElementName()
	{
		return "general-details-list";
	}
}
