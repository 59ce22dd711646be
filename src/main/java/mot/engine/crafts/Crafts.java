package mot.engine.crafts;

import java.util.ArrayList;

import mot.common.bean.Location;
import mot.common.technology.Engine;
import mot.common.xml.XMLBean;
import mot.engine.players.Player;

/**
 * Every craft of the game.
 */
public class Crafts extends XMLBean
{
	private ArrayList<Craft> crafts = new ArrayList<Craft>();

	/**
	 * Adds the craft.
	 */
	public void add(Craft craft)
	{
		crafts.add(craft);
	}

	/**
	 * Removes the craft.
	 */
	public void remove(Craft craft)
	{
		crafts.remove(craft);
	}

	/**
	 * The crafts, or null when there are none.
	 */
	public Craft[] getCrafts()
	{
		// Null rather than an empty array, so callers must check for null.
		return crafts.isEmpty() ? null : crafts.toArray(new Craft[crafts.size()]);
	}

	/**
	 * The craft of that name, or null.
	 */
	public Craft getCraft(String name)
	{
		for (Craft c : crafts)
		{
			// The first craft with the name is returned.
			if (c.getName().equals(name))
			{
				return c;
			}
		}
		return null;
	}

	/**
	 * The crafts at the location, or null when there are none.
	 */
	public Craft[] getAt(Location location)
	{
		ArrayList<Craft> at = new ArrayList<Craft>();
		for (Craft c : crafts)
		{
			// Only crafts at exactly these coordinates count.
			if (c.getLocation().getX() == location.getX() && c.getLocation().getY() == location.getY())
			{
				at.add(c);
			}
		}
		return at.isEmpty() ? null : at.toArray(new Craft[at.size()]);
	}

	/**
	 * Fits the engine to every craft of the player.
	 */
	public void upgradeEngines(Player player, Engine engine)
	{
		for (Craft c : crafts)
		{
			if (c.isOwnedBy(player))
			{
				c.upgradeEngine(engine);
			}
		}
	}

	@Override
	protected String getElementName()
	{
		return "crafts";
	}
}
