package mot.common.bean;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * A width and a height.
 */
public class Size extends XMLBean
{
	/**
	 * The width; the element "x" holds it.
	 */
	private int x;

	/**
	 * The height; the element "y" holds it.
	 */
	private int y;

	/**
	 * Constructor.
	 */
	public Size()
	{
	}

	/**
	 * Constructor.
	 */
	public Size(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * The width.
	 */
	public int getX()
	{
		return x;
	}

	/**
	 * Property Access method.
	 */
	public void setX(int x)
	{
		this.x = x;
	}

	/**
	 * The height.
	 */
	public int getY()
	{
		return y;
	}

	/**
	 * Property Access method.
	 */
	public void setY(int y)
	{
		this.y = y;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		w.addElement("x", x);
		w.addElement("y", y);
	}

	@Override
	protected String getElementName()
	{
		return "size";
	}
}
