package mot.engine.planets;

import java.util.ArrayList;

import mot.common.bean.Location;
import mot.common.bean.Size;
import mot.common.xml.XMLBean;
import mot.engine.common.StellarObject;
import mot.engine.players.Player;

/**
 * The stellar objects of the galaxy, and its size.
 */
public class StellarObjects extends XMLBean
{
	/**
	 * How close to the line between two locations an object must be to stand in the way.
	 */
	private static final int IN_THE_WAY = 20;

	private Size size;

	private ArrayList<StellarObject> objects = new ArrayList<StellarObject>();

	/**
	 * Constructor.
	 */
	private StellarObjects()
	{
	}

	/**
	 * Constructor.
	 */
	public StellarObjects(Size size)
	{
		this.size = size;
	}

	/**
	 * Adds the object.
	 */
	public void add(StellarObject object)
	{
		objects.add(object);
	}

	/**
	 * The size of the galaxy.
	 */
	public Size getSize()
	{
		return size;
	}

	/**
	 * Access method.
	 */
	public int getQty()
	{
		return objects.size();
	}

	/**
	 * Access method.
	 */
	public StellarObject[] getStellarObjects()
	{
		return objects.toArray(new StellarObject[objects.size()]);
	}

	/**
	 * The object of that name, or null.
	 */
	public StellarObject getStellarObject(String name)
	{
		for (StellarObject o : objects)
		{
			// The first object of that name wins.
			if (o.getName().equals(name))
			{
				return o;
			}
		}
		return null;
	}

	/**
	 * The object nearest the location, or null when the galaxy is empty.
	 */
	public StellarObject getClosestStellarObject(Location location)
	{
		StellarObject closest = null;
		for (StellarObject o : objects)
		{
			// On a tie the earlier object is kept.
			if (closest == null || o.getDistanceTo(location) < closest.getDistanceTo(location))
			{
				closest = o;
			}
		}
		return closest;
	}

	/**
	 * The objects within the distance of a planet of the player.
	 */
	public StellarObject[] getAllWithinRange(Player player, int maxDistance)
	{
		ArrayList<StellarObject> within = new ArrayList<StellarObject>();
		Planet[] planets = player.getPlanets();
		for (StellarObject o : objects)
		{
			// A player with a null planet array has nothing in range; an object near several
			// planets is listed once.
			for (int i = 0; planets != null && i < planets.length; i++)
			{
				Planet p = planets[i];
				if (o.getDistanceTo(p.getLocation()) <= maxDistance && !within.contains(o))
				{
					within.add(o);
				}
			}
		}
		return within.toArray(new StellarObject[within.size()]);
	}

	/**
	 * True when an object of the class lies on the way between the two locations.
	 */
	public boolean hasGalacticIncumbentsBetween(Location from, Location to, Class<?> kind)
	{
		// At least 1, so equal locations do not divide by zero.
		double length = Math.max(1, from.getDistanceTo(to));
		for (StellarObject o : objects)
		{
			if (kind.isInstance(o))
			{
				Location l = o.getLocation();
				// The share of the way from the first location at which the object's nearest point
				// on the line lies. From (0,0) to (100,0), an object at (50,10) gives 0.5, point
				// (50,0), distance 10, less than 20, so in the way.
				double along = ((l.getX() - from.getX()) * (to.getX() - from.getX()) + (l.getY() - from.getY()) * (to.getY() - from.getY()))
						/ (length * length);
				double x = from.getX() + along * (to.getX() - from.getX());
				double y = from.getY() + along * (to.getY() - from.getY());
				// Shares of 0 or below and 1 or above never count, so objects at or beyond either
				// end are not in the way.
				if (along > 0 && along < 1 && Math.hypot(l.getX() - x, l.getY() - y) < IN_THE_WAY)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Every planet of the galaxy.
	 */
	public Planet[] getPlanets()
	{
		ArrayList<Planet> planets = new ArrayList<Planet>();
		for (StellarObject o : objects)
		{
			if (o instanceof SolarSystem)
			{
				for (Planet p : ((SolarSystem)o).getPlanets())
				{
					planets.add(p);
				}
			}
		}
		return planets.toArray(new Planet[planets.size()]);
	}

	/**
	 * The planet of that name, or null.
	 */
	public Planet getPlanet(String name)
	{
		// Planets are searched in the order of their solar systems.
		for (Planet p : getPlanets())
		{
			if (p.getName().equals(name))
			{
				return p;
			}
		}
		return null;
	}

	@Override
	protected String getElementName()
	{
		return "stellar-objects";
	}
}
