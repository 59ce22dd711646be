package mot.engine.crafts;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.engine.common.Orbit;
import mot.engine.common.StellarObject;
import mot.engine.players.Player;
import mot.engine.players.generals.CraftTask;

/**
 * Crafts of one player that travel together. A fleet left without crafts is destroyed.
 */
public class Fleet extends CraftBase
{
	private ArrayList<Craft> crafts = new ArrayList<Craft>();

	private CraftTask task;

	/**
	 * Constructor.
	 */
	private Fleet()
	{
	}

	/**
	 * Constructor; FleetFactory names and registers the fleets it makes.
	 */
	public Fleet(String name, Player owner, Orbit orbit) throws ApplicationError
	{
		super(name, owner, orbit);
	}

	/**
	 * Takes the craft into the fleet, out of its former fleet.
	 */
	public void add(Craft craft)
	{
		// Leaving the former fleet destroys that fleet when this craft was its last.
		if (craft.getFleet() != null && craft.getFleet() != this)
		{
			craft.getFleet().remove(craft);
		}
		// Adding a craft already in the fleet changes nothing, so no craft is listed twice.
		if (!crafts.contains(craft))
		{
			crafts.add(craft);
			craft.setFleet(this);
		}
	}

	/**
	 * Takes the craft out of the fleet; the fleet is destroyed when it was the last.
	 */
	public void remove(Craft craft)
	{
		// A craft not in the fleet is ignored, so it cannot cause the fleet to be destroyed.
		if (crafts.remove(craft))
		{
			craft.setFleet(null);
			if (crafts.isEmpty())
			{
				destroy();
			}
		}
	}

	/**
	 * The crafts, or null when there are none.
	 */
	public Craft[] getCrafts()
	{
		return crafts.isEmpty() ? null : crafts.toArray(new Craft[crafts.size()]);
	}

	/**
	 * Access method.
	 */
	public int getSize()
	{
		return crafts.size();
	}

	/**
	 * The stellar object the fleet orbits, or null at warp.
	 */
	public StellarObject getActualOrbit()
	{
		return getOrbitStellarObject();
	}

	/**
	 * True when the craft is in the fleet.
	 */
	public boolean contains(Craft craft)
	{
		return crafts.contains(craft);
	}

	/**
	 * The computer player's task the fleet carries out, or null.
	 */
	public CraftTask getTask()
	{
		return task;
	}

	/**
	 * Property Access method.
	 */
	public void setTask(CraftTask task)
	{
		this.task = task;
	}

	/**
	 * Dissolves the fleet: its crafts stay, each on its own.
	 */
	public void destroy()
	{
		// Each craft is released before the list is cleared, so no craft keeps pointing at a
		// dissolved fleet.
		for (Craft c : crafts)
		{
			c.setFleet(null);
		}
		crafts.clear();
		if (getOwner() != null)
		{
			getOwner().removeFleet(this);
		}
	}

	/**
	 * Moves the fleet with its crafts.
	 */
	@Override
	public boolean move() throws ApplicationError
	{
		// The fleet moves first, then each craft follows it to its new place.
		boolean arrived = super.move();
		for (Craft c : crafts)
		{
			c.follow(this);
		}
		return arrived;
	}

	/**
	 * The speed of the slowest craft.
	 */
	@Override
	public int getSpeed()
	{
		int speed = Integer.MAX_VALUE;
		for (Craft c : crafts)
		{
			speed = Math.min(speed, c.getSpeed());
		}
		// An empty fleet has speed 0 rather than Integer.MAX_VALUE.
		return crafts.isEmpty() ? 0 : speed;
	}

	/**
	 * The shortest range of the crafts.
	 */
	@Override
	public int getMaxTravelDistance()
	{
		int distance = Integer.MAX_VALUE;
		for (Craft c : crafts)
		{
			distance = Math.min(distance, c.getMaxTravelDistance());
		}
		// As in getSpeed, an empty fleet gets 0.
		return crafts.isEmpty() ? 0 : distance;
	}

	@Override
	protected String getElementName()
	{
		return "fleet";
	}
}
