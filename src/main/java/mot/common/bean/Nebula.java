package mot.common.bean;

import mot.common.factory.GraphicsFactory;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;

/**
 * A nebula of the galaxy, from which Kaan monsters can come.
 */
public class Nebula extends XMLBean
{
	private String graphics;

	private Location location;

	private int diameter;

	/**
	 * This is 0 until it is set.
	 */
	private int dateOfLastKaanRelease;

	/**
	 * Constructor.
	 */
	private Nebula()
	{
	}

	/**
	 * Constructor.
	 */
	public Nebula(String graphics, Location location, int diameter)
	{
		this.graphics = graphics;
		this.location = location;
		this.diameter = diameter;
	}

	/**
	 * The pictures of the nebula.
	 */
	public StellarObjectGraphics getNedulaGraphics() throws ApplicationError
	{
		// The graphics are looked up by name on every call. An unknown name gives an
		// ApplicationError. The false picks the zoomed-out graphics.
		return GraphicsFactory.getGalaxyGraphicsList().getStellarObjectGraphics(graphics, false);
	}

	/**
	 * The centre of the nebula.
	 */
	public Location getLocation()
	{
		return location;
	}

	/**
	 * Access method.
	 */
	public int getDiameter()
	{
		return diameter;
	}

	/**
	 * True when the location lies inside the nebula.
	 */
	public boolean contains(Location l)
	{
		// Both sides are whole numbers. A diameter of 7 gives a radius of 3, and the distance is
		// rounded, so a point 3.4 away counts as inside.
		return location.getDistanceTo(l) <= diameter / 2;
	}

	/**
	 * Access method.
	 */
	public int getDateOfLastKaanRelease()
	{
		return dateOfLastKaanRelease;
	}

	/**
	 * Property Access method.
	 */
	public void setDateOfLastKaanRelease(int date)
	{
		dateOfLastKaanRelease = date;
	}

	@Override
	protected String getElementName()
	{
		return "nebula";
	}
}
