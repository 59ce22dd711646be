package mot.common.bean;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * Base of whatever has a name and is saved as XML.
 */
public abstract class NamedObject extends XMLBean
{
	/**
	 * This field is protected so that subclasses and the XML reading can set it directly.
	 */
	protected String name;

	/**
	 * Constructor.
	 */
	public NamedObject()
	{
	}

	/**
	 * Constructor.
	 */
	public NamedObject(String name)
	{
		this.name = name;
	}

	/**
	 * Access method.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Property Access method.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Writes the name, then the content of the subclass.
	 */
	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		// The name is written before the content, so subclasses that call this first, as
		// CraftGraphics does, put the name element ahead of their own elements.
		w.addElement("name", name);
		super.writeXMLContent(w);
	}
}
