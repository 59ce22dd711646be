package mot.common.morals;

import mot.common.bean.NamedObject;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A moral choice a race has made, with the text that tells the player what it means.
 */
public class MoralChoice extends NamedObject
{
	private String description;

	/**
	 * Access method.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Property Access method.
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		super.writeXMLContent(w);
		// The named fields go first through NamedObject, then the description element after them.
		w.addElement("description", description);
	}

	@Override
	protected String getElementName()
	{
		return "moral-choice";
	}
}
