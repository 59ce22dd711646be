package mot.engine.planets;

import mot.common.designs.AsteroidDesign;
import mot.common.designs.BattleStationDesign;
import mot.common.designs.ConstructPlanetDesign;
import mot.common.designs.OutpostDesign;
import mot.common.designs.ProjectDesign;
import mot.common.designs.ScannerDesign;
import mot.common.designs.ShieldDesign;
import mot.common.designs.TransportDesign;
import mot.common.designs.WeaponDesign;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.engine.MotEngine;
import mot.engine.common.StellarObjectOrbital;
import mot.engine.transports.Transport;

/**
 * What a planet builds, to a design; its cost is fixed when it is made. Once its cost is paid
 * the thing is built: a weapon, shield or scanner for the planet, a battle station in its orbit,
 * an outpost at its solar system, a new planet, an asteroid field or a transport. Subclasses
 * build crafts, refits and space stations.
 */
public class Project extends XMLBean
{
	private ProjectDesign design;

	/**
	 * Fixed when the project is made; only addCost changes it afterwards.
	 */
	private int cost;

	/**
	 * Constructor.
	 */
	protected Project()
	{
	}

	/**
	 * Constructor for the design on the planet.
	 */
	public Project(ProjectDesign design, Planet planet) throws ApplicationError
	{
		// The planet must have an owner, whose salvage the design uses for the cost.
		this(design, design.getCostToBuildOnPlanet(planet.getOwner().getSalvage()));
	}

	/**
	 * Constructor with the cost.
	 */
	protected Project(ProjectDesign design, int cost)
	{
		this.design = design;
		this.cost = cost;
	}

	/**
	 * Access method.
	 */
	public ProjectDesign getDesign()
	{
		return design;
	}

	/**
	 * The name of the design.
	 */
	public String getName()
	{
		return design.getName();
	}

	/**
	 * The cost, fixed when the project was made.
	 */
	public int getCostToBuildOnPlanet()
	{
		return cost;
	}

	/**
	 * Adds to the cost.
	 */
	protected void addCost(int more)
	{
		cost += more;
	}

	/**
	 * Builds the thing; the planet's production has paid for it.
	 */
	public void complete(Planet planet) throws ApplicationError
	{
		// A name is drawn for every design, though only the station, outpost and transport
		// branches use it.
		String name = MotEngine.instance.getNameGenerator().getNextName(design.getName());
		if (design instanceof WeaponDesign)
		{
			// A planet without weapons gets a new list; otherwise the weapon joins its existing
			// list.
			Weapons weapons = (planet.getWeapons() == null) ? new Weapons() : planet.getWeapons();
			weapons.add(((WeaponDesign)design).getWeapon());
			planet.setWeapons(weapons);
		}
		else if (design instanceof ShieldDesign)
		{
			planet.addShield(((ShieldDesign)design).getShield());
		}
		else if (design instanceof ScannerDesign)
		{
			planet.addScanner(((ScannerDesign)design).getScanner());
		}
		else if (design instanceof BattleStationDesign)
		{
			// The new battle station takes the place of any orbital the planet had.
			planet.setOrbital(new StellarObjectOrbital(name, planet.getOwner(), ((BattleStationDesign)design).getBattleStation(), planet.getOrbit()));
		}
		else if (design instanceof OutpostDesign)
		{
			SolarSystem ss = planet.getSolarSystem();
			ss.setOrbital(new StellarObjectOrbital(name, planet.getOwner(), ((OutpostDesign)design).getOutpost(), ss.getOrbit()));
		}
		else if (design instanceof ConstructPlanetDesign)
		{
			SolarSystem ss = planet.getSolarSystem();
			// The index is the current planet count, so with two planets the new one is named with
			// "III".
			String[] numerals = { "I", "II", "III", "IV" };
			// The Planet constructor adds the planet to the system, so the result need not be
			// kept. New planets have size 50 and teraforming 0.5.
			new Planet(ss.getName() + " " + numerals[ss.getQtyPlanets()], ss, 50, 0.5);
		}
		else if (design instanceof TransportDesign)
		{
			new Transport(name, planet.getOwner(), planet.getOrbit());
		}
		else if (design instanceof AsteroidDesign)
		{
			planet.setHasAsteroids(true);
		}
		else
		{
			// Any design not handled above throws an ApplicationError here.
			throw new ApplicationError("Project.complete() cannot build " + design.getName());
		}
	}

	/**
	 * Gives back what the project holds when another project takes its place; nothing here.
	 */
	public void cancel(Planet planet) throws ApplicationError
	{
	}

	@Override
	protected String getElementName()
	{
		return "project";
	}
}
