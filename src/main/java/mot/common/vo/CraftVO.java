package mot.common.vo;

import mot.common.bean.Location;
import mot.common.designs.CraftDesign;
import mot.common.technology.Computers;
import mot.common.technology.Engine;
import mot.common.technology.Hull;
import mot.common.technology.Scanners;
import mot.common.technology.Shields;
import mot.common.technology.Specials;
import mot.common.technology.Weapons;

/**
 * A craft as a client sees it: its design, its parts, its fleet and its origin. Parts another
 * player may not see are null; the engine's adapter fills the fields.
 */
public class CraftVO extends MoveableOwnedObjectVO
{
	/**
	 * Not set by the constructor; every part stays null until a subclass fills it, and null also
	 * means hidden from this player.
	 */
	protected String origin;

	protected String fleet;

	protected CraftDesign design;

	protected Hull hull;

	protected Engine engine;

	protected Computers computers;

	protected Weapons weapons;

	protected Shields shields;

	protected Scanners scanners;

	protected Specials specials;

	/**
	 * Constructor.
	 */
	public CraftVO(String name, String owner, Location location, NavigatorVO navigator, OrbitVO orbit, int speed, int fuel)
	{
		super(name, owner, location, navigator, orbit, speed, fuel);
	}

	/**
	 * The name of the race that built the craft.
	 */
	public String getOrigin()
	{
		return origin;
	}

	/**
	 * The name of the craft's fleet, or null.
	 */
	public String getFleet()
	{
		return fleet;
	}

	/**
	 * The design the craft was built to, or null when not seen.
	 */
	public CraftDesign getDesign()
	{
		return design;
	}

	/**
	 * Access method.
	 */
	public Hull getHull()
	{
		return hull;
	}

	/**
	 * Access method.
	 */
	public Engine getEngine()
	{
		return engine;
	}

	/**
	 * Access method.
	 */
	public Computers getComputers()
	{
		return computers;
	}

	/**
	 * Every weapon of the craft's bays.
	 */
	public Weapons getWeapons()
	{
		return weapons;
	}

	/**
	 * Access method.
	 */
	public Shields getShields()
	{
		return shields;
	}

	/**
	 * Access method.
	 */
	public Scanners getScanners()
	{
		return scanners;
	}

	/**
	 * Access method.
	 */
	public Specials getSpecials()
	{
		return specials;
	}

	/**
	 * The damage taken, a fraction from 0 (none) to 1; the engine keeps no damage yet.
	 */
	public double getDamage()
	{
		// Always 0, so damaged and whole crafts look the same.
		return 0;
	}

	/**
	 * The cost of the craft each turn; the engine charges none yet.
	 */
	public int getMaintenanceCost()
	{
		// Always 0, so crafts add nothing to a player's costs through this.
		return 0;
	}

	@Override
	protected String getElementName()
	{
		// Overrides the parent's "moveable-owned-object"; a fleet keeps the parent's name, so this
		// tells crafts from fleets.
		return "craft";
	}

	@Override
	public String toString()
	{
		return "CraftVO [" + getName() + "]";
	}
}
