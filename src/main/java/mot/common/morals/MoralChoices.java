package mot.common.morals;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;

/**
 * The registry of every moral choice of the game, read from data/moral_choices.xml.
 */
public class MoralChoices
{
	/**
	 * Null until first read or after flush; only synchronized methods read or set it.
	 */
	private static MoralChoiceList choices;

	/**
	 * Every moral choice, read on first use.
	 */
	public static synchronized MoralChoiceList getMoralChoices() throws ApplicationError
	{
		if (choices == null)
		{
			preLoad();
		}
		return choices;
	}

	/**
	 * The moral choice of that name; an ApplicationError when there is none.
	 */
	public static MoralChoice getMoralChoice(String name) throws ApplicationError
	{
		// Not synchronized itself; getMoralChoices takes the lock and reads the file when needed.
		MoralChoice choice = getMoralChoices().get(name);
		if (choice == null)
		{
			throw new ApplicationError("No moral choice named " + name);
		}
		return choice;
	}

	/**
	 * Reads the choices from their file now, replacing any read before.
	 */
	public static synchronized void preLoad() throws ApplicationError
	{
		// Replaces the list at once; lists handed out before stay as they were read.
		choices = (MoralChoiceList)XMLBean.read(MoralChoices.class.getResourceAsStream("/data/moral_choices.xml"), MoralChoiceList.class);
	}

	/**
	 * Drops the choices read, so that they are read again on next use.
	 */
	public static synchronized void flush()
	{
		choices = null;
	}
}
