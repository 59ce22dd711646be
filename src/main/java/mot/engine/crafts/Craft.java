package mot.engine.crafts;

import mot.common.designs.CraftDesign;
import mot.common.technology.Computers;
import mot.common.technology.Engine;
import mot.common.technology.Hull;
import mot.common.technology.Scanners;
import mot.common.technology.Shields;
import mot.common.lang.L;
import mot.common.technology.Specials;
import mot.common.technology.Technology;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.engine.MotEngine;
import mot.engine.common.Orbit;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.players.generals.CraftTask;

/**
 * A craft, built to a design: its hull and the parts fitted to it.
 */
public class Craft extends CraftBase
{
	/**
	 * The cloak each cloaking device (a special of the Cloak group) gives.
	 */
	private static final int CLOAK_PER_DEVICE = 10;

	private Player origin;

	private CraftDesign design;

	private Hull hull;

	private Engine engine;

	private Computers computers;

	private Scanners scanners;

	private Shields shields;

	private Specials specials;

	private WeaponBays weaponBays;

	private Fleet fleet;

	private boolean destroyed;

	private CraftTask task;

	/**
	 * Constructor.
	 */
	private Craft()
	{
	}

	/**
	 * Constructor of a craft that is not yet part of the game: CraftFactory names and registers
	 * the crafts it builds.
	 */
	public Craft(Player owner, Player origin, CraftDesign design, Orbit orbit) throws ApplicationError
	{
		// The craft takes the design's name until CraftFactory names it.
		super(design.getName(), owner, orbit);
		this.origin = origin;
		refit(design);
	}

	/**
	 * Fits the parts of the design, in place of the parts held.
	 */
	public void refit(CraftDesign newDesign) throws ApplicationError
	{
		design = newDesign;
		hull = newDesign.getHullTech();
		engine = newDesign.getEngineTech();
		computers = newDesign.getComputerTechs();
		scanners = newDesign.getScannerTechs();
		shields = newDesign.getShieldTechs();
		specials = newDesign.getSpecialTechs();
		// Each refit wraps the design's bays in a new WeaponBays, so bays from an earlier refit
		// are not kept.
		weaponBays = (newDesign.getWeaponBays() == null) ? null : new WeaponBays(newDesign.getWeaponBays());
	}

	/**
	 * The player whose design the craft was built to.
	 */
	public Player getOrigin()
	{
		return origin;
	}

	/**
	 * The design the craft was built to.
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
	 * The engine, or null.
	 */
	public Engine getEngine()
	{
		return engine;
	}

	/**
	 * Fits the engine.
	 */
	public void upgradeEngine(Engine newEngine)
	{
		// Only the engine changes, and the design stays as it was. A later refit puts the design's
		// engine back.
		engine = newEngine;
	}

	/**
	 * The computers, or null.
	 */
	public Computers getComputers()
	{
		return computers;
	}

	/**
	 * The scanners, or null.
	 */
	public Scanners getScanners()
	{
		return scanners;
	}

	/**
	 * The shields, or null.
	 */
	public Shields getShields()
	{
		return shields;
	}

	/**
	 * The specials, or null.
	 */
	public Specials getSpecials()
	{
		return specials;
	}

	/**
	 * The weapon bays, or null.
	 */
	public WeaponBays getWeaponBays()
	{
		return weaponBays;
	}

	/**
	 * True when the craft carries a weapon.
	 */
	public boolean containsWeapons()
	{
		// A null result from getAllWeapons counts as no weapons.
		return weaponBays != null && weaponBays.getAllWeapons() != null;
	}

	/**
	 * The fleet the craft is in, or null.
	 */
	public Fleet getFleet()
	{
		return fleet;
	}

	/**
	 * Property Access method; Fleet keeps it.
	 */
	void setFleet(Fleet fleet)
	{
		// This is package-private so only code of this package sets it; Fleet keeps the link.
		this.fleet = fleet;
	}

	@Override
	public int getSpeed()
	{
		// With no engine the speed is 0, so a move only arrives when the craft is already at the
		// destination.
		return (engine == null) ? 0 : engine.getSpeed();
	}

	@Override
	public int getMaxTravelDistance()
	{
		return (engine == null) ? 0 : engine.getMaxTravelDistance();
	}

	/**
	 * The speed at warp: the engine's.
	 */
	public int getWarpSpeed()
	{
		return getSpeed();
	}

	/**
	 * How the warp speed is made up.
	 */
	public String getWarpSpeedDescription()
	{
		return L.warpSpeed + " = " + L.engineSpeed + " " + getSpeed();
	}

	/**
	 * The damage that destroys the craft: its hull's space.
	 */
	public int getMaxDamage()
	{
		// With no hull the maximum damage is 0.
		return (hull == null) ? 0 : hull.getSpace();
	}

	/**
	 * How the maximum damage is made up.
	 */
	public String getMaxDamageDescription()
	{
		return L.maxDamage + " = " + L.hullSpace + " " + getMaxDamage();
	}

	/**
	 * How hard the craft is to hit: ten for each cloaking device.
	 */
	public int getCloak()
	{
		// A null group result counts as no devices. For example, two cloaking devices give a cloak
		// of 20.
		Technology[] devices = (specials == null) ? null : specials.getAllWithGroup("Cloak");
		return (devices == null) ? 0 : CLOAK_PER_DEVICE * devices.length;
	}

	/**
	 * How the cloak is made up.
	 */
	public String getCloakDescription()
	{
		return L.cloak + " = " + L.cloakingDevices + " " + getCloak();
	}

	/**
	 * The computer player's task the craft is given to, or null.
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
	 * Orders the craft to settle the planet.
	 */
	public void colonise(Planet planet) throws ApplicationError
	{
		// The order goes to the planet's orbit, not to the solar system's.
		setOrder(COLONISE, planet.getOrbit());
	}

	/**
	 * The troops the craft's invasion weapons land, with its owner's assault bonus.
	 */
	public int getTroops() throws ApplicationError
	{
		double troops = 0;
		Weapon[] weapons = (weaponBays == null) ? null : weaponBays.getAllWeapons();
		for (int i = 0; weapons != null && i < weapons.length; i++)
		{
			// Only weapons with the "invasion" role count, and each counts its damage as troops.
			troops += "invasion".equals(weapons[i].getRole()) ? weapons[i].getDamage() : 0;
		}
		// The owner must not be null. The cast truncates: 30 troops with a 0.5 bonus land 45, and
		// 10 troops with a 0.25 bonus land 12.
		return (int)(troops * (1 + getOwner().getAssaultBonus()));
	}

	/**
	 * True once the craft has been destroyed.
	 */
	public boolean isDestroyed()
	{
		return destroyed;
	}

	/**
	 * Takes the craft out of the game: out of its fleet, its owner's crafts and the engine's.
	 */
	public void destroy()
	{
		// The flag is set first. Then the craft leaves its fleet, its owner's crafts (when it has
		// an owner) and the engine's crafts, in that order.
		destroyed = true;
		if (fleet != null)
		{
			fleet.remove(this);
		}
		if (getOwner() != null)
		{
			getOwner().removeCraft(this);
		}
		MotEngine.instance.getCrafts().remove(this);
	}

	/**
	 * The name, design and place of the craft.
	 */
	public String getDescription()
	{
		// At warp, the description shows the location in place of the orbit.
		return getName() + " [" + design.getName() + "] at " + ((getOrbit() == null) ? getLocation() : getOrbit());
	}

	@Override
	protected String getElementName()
	{
		return "craft";
	}
}
