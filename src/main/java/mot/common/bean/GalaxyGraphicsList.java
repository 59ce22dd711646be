package mot.common.bean;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * The graphics of every kind of stellar object, by name (a stellar object keeps the name of its
 * graphics, drawn by the galaxy generator with getRandomName).
 */
public class GalaxyGraphicsList extends XMLBean
{
	/**
	 * Type of the graphics of solar systems (stars).
	 */
	public static final String SOLAR_SYSTEM = "SolarSystem";

	/**
	 * Type of the graphics of black holes.
	 */
	public static final String BLACK_HOLE = "BlackHole";

	/**
	 * Type of the graphics of nebulae.
	 */
	public static final String NEBULA = "Nebula";

	private final ArrayList<StellarObjectGraphics> graphics = new ArrayList<StellarObjectGraphics>();

	/**
	 * Adds graphics (one per element read).
	 */
	public void setStellarObjectGraphics(StellarObjectGraphics g)
	{
		// Despite the setter name, each call adds graphics. Nothing is replaced, and entries with
		// the same name all stay in the list.
		graphics.add(g);
	}

	/**
	 * The graphics of that name for the zoomed-in or zoomed-out map; an ApplicationError when
	 * there are none.
	 */
	public StellarObjectGraphics getStellarObjectGraphics(String name, boolean zoomedIn) throws ApplicationError
	{
		for (StellarObjectGraphics g : graphics)
		{
			// The first graphics with a matching name wins. A later entry with the same name is
			// never returned by this method.
			if (g.getName().equals(name))
			{
				return g.getGraphics(zoomedIn);
			}
		}
		throw new ApplicationError("No stellar object graphics named " + name);
	}

	/**
	 * The name of graphics of the type, drawn at random; an ApplicationError when there are none.
	 */
	public String getRandomName(String type) throws ApplicationError
	{
		// A name that appears in more than one entry is collected once per entry, so it is drawn
		// more often.
		ArrayList<String> names = new ArrayList<String>();
		for (StellarObjectGraphics g : graphics)
		{
			if (g.getType().equals(type))
			{
				names.add(g.getName());
			}
		}
		// This check comes before the draw, so the random index is never asked for from an empty
		// list.
		if (names.isEmpty())
		{
			throw new ApplicationError("No stellar object graphics of type " + type);
		}
		return names.get(Utils.randomInt(names.size()));
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		for (StellarObjectGraphics g : graphics)
		{
			g.toXML(w);
		}
	}

	@Override
	protected String getElementName()
	{
		return "galaxy-graphics-list";
	}
}
