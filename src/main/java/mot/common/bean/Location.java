package mot.common.bean;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * A point in the galaxy.
 */
public class Location extends XMLBean
{
	/**
	 * These fields are protected so that LocationWithMemento can move the point directly.
	 */
	protected int x;

	protected int y;

	/**
	 * Constructor.
	 */
	public Location()
	{
	}

	/**
	 * Constructor.
	 */
	public Location(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Access method.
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
	 * Access method.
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

	/**
	 * The straight-line distance to the other location, rounded.
	 */
	public int getDistanceTo(Location other)
	{
		// Math.hypot avoids squaring the differences in int. For example, (0,0) to (3,4) gives 5,
		// and (0,0) to (1,1) rounds 1.414 down to 1.
		return (int)Math.round(Math.hypot(other.x - x, other.y - y));
	}

	/**
	 * A key that two locations share when they are at the same point.
	 */
	public String getHashKey()
	{
		// Equal coordinates always give equal keys, such as "3,-4". The comma keeps (1,23) and
		// (12,3) apart.
		return x + "," + y;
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
		return "location";
	}

	@Override
	public String toString()
	{
		return "(" + x + "," + y + ")";
	}
}
