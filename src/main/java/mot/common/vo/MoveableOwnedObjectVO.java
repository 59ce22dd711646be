package mot.common.vo;

import mot.common.bean.Location;
import mot.common.bean.NamedObject;

/**
 * A craft, fleet or transport as a client sees it: owner, place, orbit and move orders. A fleet
 * is sent as this class itself.
 */
public class MoveableOwnedObjectVO extends NamedObject implements NamedValueObject
{
	/**
	 * Set only by the constructor, with no setters; after the no-argument one, names and orders
	 * stay null and speed and fuel stay 0.
	 */
	private String owner;

	private Location location;

	private NavigatorVO navigator;

	private OrbitVO orbit;

	private int speed;

	private int fuel;

	/**
	 * Constructor.
	 */
	public MoveableOwnedObjectVO()
	{
	}

	/**
	 * Constructor.
	 * 
	 * @param navigator The move orders, or null.
	 * @param orbit The orbit, or null at warp.
	 */
	public MoveableOwnedObjectVO(String name, String owner, Location location, NavigatorVO navigator, OrbitVO orbit, int speed, int fuel)
	{
		// The name given to NamedObject is the getName the client keys this object by.
		super(name);
		this.owner = owner;
		this.location = location;
		// A null navigator means no orders; a null orbit means at warp.
		this.navigator = navigator;
		this.orbit = orbit;
		this.speed = speed;
		this.fuel = fuel;
	}

	/**
	 * The owner's name.
	 */
	public String getOwner()
	{
		return owner;
	}

	/**
	 * Access method.
	 */
	public Location getLocation()
	{
		return location;
	}

	/**
	 * The move orders, or null.
	 */
	public NavigatorVO getNavigator()
	{
		return navigator;
	}

	/**
	 * The orbit, or null at warp.
	 */
	public OrbitVO getOrbit()
	{
		return orbit;
	}

	/**
	 * The distance travelled in a turn.
	 */
	public int getSpeed()
	{
		return speed;
	}

	/**
	 * Access method.
	 */
	public int getFuel()
	{
		return fuel;
	}

	@Override
	protected String getElementName()
	{
		return "moveable-owned-object";
	}

	@Override
	public String toString()
	{
		return "MoveableOwnedObjectVO [" + getName() + "]";
	}
}
