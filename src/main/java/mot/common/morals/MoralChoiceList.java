package mot.common.morals;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * Moral choices in order: all the game knows, or those of one player.
 */
public class MoralChoiceList extends XMLBean
{
	/**
	 * Keeps insertion order and repeats; get returns the first choice with a repeated name.
	 */
	private final ArrayList<MoralChoice> choices = new ArrayList<MoralChoice>();

	/**
	 * Adds a choice at the end.
	 */
	public void add(MoralChoice choice)
	{
		choices.add(choice);
	}

	/**
	 * Adds a choice (one per element read).
	 */
	public void setMoralChoice(MoralChoice choice)
	{
		add(choice);
	}

	/**
	 * The choice of that name, or null.
	 */
	public MoralChoice get(String name)
	{
		for (MoralChoice c : choices)
		{
			if (c.getName().equals(name))
			{
				return c;
			}
		}
		// Null here, unlike MoralChoices.getMoralChoice, which throws for a missing name.
		return null;
	}

	/**
	 * The choices in order.
	 */
	public MoralChoice[] getMoralChoicesAsArray()
	{
		// A new array each call, so changing it leaves the list as it is.
		return choices.toArray(new MoralChoice[choices.size()]);
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		for (MoralChoice c : choices)
		{
			c.toXML(w);
		}
	}

	@Override
	protected String getElementName()
	{
		return "moral-choice-list";
	}
}
