package mot.engine.common;

import java.util.HashMap;

import mot.common.bean.Location;
import mot.common.bean.NamedObject;
import mot.common.bean.Nebula;
import mot.engine.MotEngine;
import mot.engine.players.Player;

/**
 * A place of the galaxy that crafts travel to: a solar system or a black hole. It remembers who
 * visited it and when, and the spies each player keeps there.
 */
public abstract class StellarObject extends NamedObject
{
	private Location location;

	private String graphics;

	/**
	 * Visits and spies are keyed by player name, so two players with the same name would share
	 * entries.
	 */
	private HashMap<String, Integer> lastVisited = new HashMap<String, Integer>();

	private HashMap<String, Integer> spies = new HashMap<String, Integer>();

	private StellarObjectOrbital orbital;

	/**
	 * Constructor.
	 */
	protected StellarObject()
	{
	}

	/**
	 * Constructor.
	 */
	protected StellarObject(String name, Location location, String graphics)
	{
		super(name);
		this.location = location;
		this.graphics = graphics;
	}

	/**
	 * Access method.
	 */
	public Location getLocation()
	{
		return location;
	}

	/**
	 * The name of the pictures of the object.
	 */
	public String getGraphics()
	{
		return graphics;
	}

	/**
	 * The orbit of the object.
	 */
	public Orbit getOrbit()
	{
		// Each call makes a new Orbit, so compare orbits with atSameSO rather than ==.
		return new Orbit(this);
	}

	/**
	 * The outpost in orbit of the object, or null.
	 */
	public StellarObjectOrbital getOrbital()
	{
		return orbital;
	}

	/**
	 * Property Access method.
	 */
	public void setOrbital(StellarObjectOrbital orbital)
	{
		this.orbital = orbital;
	}

	/**
	 * The distance from the object to the location.
	 */
	public int getDistanceTo(Location other)
	{
		return location.getDistanceTo(other);
	}

	/**
	 * The nebula the object lies in, or null.
	 */
	public Nebula getNebula()
	{
		// The first nebula that contains the location is returned.
		for (Nebula n : MotEngine.instance.getGalaxyDetails().getNebulaeAsArray())
		{
			if (n.contains(location))
			{
				return n;
			}
		}
		return null;
	}

	/**
	 * The owners of the object's planets, each once; none for an object without planets.
	 */
	public Player[] getOwners()
	{
		// This default gives no owners, so isOwnedBy and hasEnemyOwner are false unless a subclass
		// gives owners.
		return new Player[0];
	}

	/**
	 * True when the player owns a planet of the object.
	 */
	public boolean isOwnedBy(Player player)
	{
		for (Player p : getOwners())
		{
			if (p == player)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True when another player than the given one owns a planet of the object.
	 */
	public boolean hasEnemyOwner(Player player)
	{
		for (Player p : getOwners())
		{
			// Any owner that is not this exact player counts, so with a null player every owner is
			// an enemy.
			if (p != player)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Records a visit of the player now, leaving the given number of spies.
	 * 
	 * @param byCraft True when a craft of the player is there; false for spies alone.
	 */
	public void addVisitor(Player player, int qtySpies, boolean byCraft)
	{
		// Each visit overwrites the player's date with the engine date.
		lastVisited.put(player.getName(), MotEngine.instance.getDate());
		// Spies add to the count already kept there. An entry stays even when its sum is 0.
		spies.merge(player.getName(), qtySpies, Integer::sum);
	}

	/**
	 * True when the player has ever visited the object.
	 */
	public boolean hasVisited(Player player)
	{
		return lastVisited.containsKey(player.getName());
	}

	/**
	 * The date of the player's last visit, or -1.
	 */
	public int getLastVisitedDate(Player player)
	{
		// A player who never visited gets -1.
		return lastVisited.getOrDefault(player.getName(), -1);
	}

	/**
	 * The spies the player keeps at the object.
	 */
	public int getQtySpies(Player player)
	{
		return spies.getOrDefault(player.getName(), 0);
	}
}
