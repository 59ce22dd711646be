package mot.engine.common;

import mot.common.bean.Location;
import mot.common.util.ApplicationError;
import mot.engine.players.Player;

/**
 * Something a player owns that moves between stellar objects: a craft, a fleet or a transport.
 * In orbit it has an orbit; on its way (at warp) it has none, and it has a destination.
 */
public abstract class MoveableOwnedObject extends OwnedObject
{
	private Location location;

	private Orbit orbit;

	private Orbit destination;

	/**
	 * Constructor.
	 */
	public MoveableOwnedObject()
	{
	}

	/**
	 * Constructor placing the object in the orbit, which may be null.
	 */
	public MoveableOwnedObject(String name, Player owner, Orbit orbit) throws ApplicationError
	{
		super(name, owner);
		setOrbit(orbit);
	}

	/**
	 * The distance the object travels in a turn.
	 */
	public abstract int getSpeed() throws ApplicationError;

	/**
	 * How far from its owner's planets the object can travel.
	 */
	public abstract int getMaxTravelDistance() throws ApplicationError;

	/**
	 * Where the object is.
	 */
	public Location getLocation()
	{
		return location;
	}

	/**
	 * The orbit, or null at warp.
	 */
	public Orbit getOrbit()
	{
		return orbit;
	}

	/**
	 * Puts the object in the orbit.
	 */
	public void setOrbit(Orbit orbit)
	{
		this.orbit = orbit;
		// A null orbit keeps the last location, so an object at warp keeps its place.
		if (orbit != null)
		{
			location = orbit.getLocation();
		}
	}

	/**
	 * The stellar object orbited, or null at warp.
	 */
	public StellarObject getOrbitStellarObject()
	{
		return (orbit == null) ? null : orbit.getStellarObject();
	}

	/**
	 * The orbit the object is heading for, or null.
	 */
	public Orbit getDestination()
	{
		return destination;
	}

	/**
	 * Orders the object to the orbit; it leaves at the end of the turn.
	 */
	public void moveTo(Orbit destination) throws ApplicationError
	{
		// An order to the orbit already held clears the destination. atSameSO is false when orbit
		// is null, which keeps orbit.getPlanet() from being reached at warp.
		this.destination = (destination != null && destination.atSameSO(orbit) && destination.getPlanet() == orbit.getPlanet()) ? null : destination;
	}

	/**
	 * Moves the object one turn towards its destination and puts it in orbit on arrival; true
	 * when it arrived this turn.
	 */
	public boolean move() throws ApplicationError
	{
		if (destination == null)
		{
			return false;
		}
		Location target = destination.getLocation();
		int distance = location.getDistanceTo(target);
		int speed = getSpeed();
		// The object arrives once it is within one turn's speed, and it never overshoots.
		if (distance <= speed)
		{
			setOrbit(destination);
			destination = null;
			return true;
		}
		// Leaving orbit on the first step marks the object as at warp.
		orbit = null;
		// Multiplying before dividing keeps precision, and the integer division truncates. For
		// example, from (0,0) towards (300,400) at distance 500 with speed 100, the object steps
		// to (60,80).
		location = new Location(location.getX() + (target.getX() - location.getX()) * speed / distance,
				location.getY() + (target.getY() - location.getY()) * speed / distance);
		return false;
	}

	/**
	 * Puts the object where the leader is, with no orders of its own.
	 */
	public void follow(MoveableOwnedObject leader)
	{
		// The follower takes the leader's Location object itself, not a copy.
		location = leader.location;
		orbit = leader.orbit;
		destination = null;
	}
}
