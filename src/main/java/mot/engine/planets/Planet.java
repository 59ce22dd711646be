package mot.engine.planets;

import mot.common.bean.Location;
import mot.common.gifts.AncientGift;
import mot.common.gifts.AncientGiftsFactory;
import mot.common.resources.Resource;
import mot.common.technology.Scanner;
import mot.common.technology.Scanners;
import mot.common.technology.Shield;
import mot.common.technology.Shields;
import mot.common.technology.Special;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.engine.common.Orbit;
import mot.engine.common.OwnedObject;
import mot.engine.common.StellarObject;
import mot.engine.common.StellarObjectOrbital;
import mot.engine.crafts.Craft;
import mot.engine.players.Player;

/**
 * A planet of a solar system. Its population grows towards what its size and terraforming can
 * hold; its factories and population give production, research and money.
 */
public class Planet extends OwnedObject
{
	/**
	 * The population a colony craft settles.
	 */
	public static final int COLONISTS = 10;

	private SolarSystem solarSystem;

	/**
	 * Grows at each end of turn towards getMaxPopulation.
	 */
	private double population;

	private double qtyFactories;

	private int size;

	private double teraforming;

	/**
	 * Kept as the resource's name; getResource looks the resource up again.
	 */
	private String resource;

	private String ancientGift;

	private Scanners scanners;

	private Shields shields;

	private Weapons weapons;

	private StellarObjectOrbital orbital;

	private boolean hasAsteroids;

	private OrbitalReference miningStation;

	private Project project;

	/**
	 * The repeats still to come; addProduction lowers it by one each time the project restarts.
	 */
	private int repeatProject;

	/**
	 * Production spent on the current project; setProject resets it to 0.
	 */
	private int production;

	private boolean ownerWantsNoProject;

	/**
	 * Constructor.
	 */
	private Planet()
	{
	}

	/**
	 * Constructor; the planet is added to the solar system.
	 */
	public Planet(String name, SolarSystem solarSystem, int size, double teraforming) throws ApplicationError
	{
		// A new planet has no owner.
		super(name, null);
		this.solarSystem = solarSystem;
		this.size = size;
		this.teraforming = teraforming;
		// The planet registers with the solar system only once its fields are set.
		solarSystem.addPlanet(this);
	}

	/**
	 * Gives the planet to the player, taking it from its owner.
	 */
	@Override
	public void setOwner(Player player)
	{
		// The planet leaves the former owner's list before the owner changes and joins the new
		// owner's after, so it is in at most one player's list. Null leaves it unowned and in no
		// list.
		if (getOwner() != null)
		{
			getOwner().removePlanet(this);
		}
		super.setOwner(player);
		if (player != null)
		{
			player.addPlanet(this);
		}
	}

	/**
	 * Access method.
	 */
	public SolarSystem getSolarSystem()
	{
		return solarSystem;
	}

	/**
	 * The solar system.
	 */
	public StellarObject getStellarObject()
	{
		return solarSystem;
	}

	/**
	 * The location of the solar system.
	 */
	public Location getLocation()
	{
		return solarSystem.getLocation();
	}

	/**
	 * The orbit of the planet.
	 */
	public Orbit getOrbit()
	{
		return new Orbit(this);
	}

	/**
	 * Access method.
	 */
	public double getPopulation()
	{
		return population;
	}

	/**
	 * Property Access method.
	 */
	public void setPopulation(double population)
	{
		this.population = population;
	}

	/**
	 * Access method.
	 */
	public double getQtyFactories()
	{
		return qtyFactories;
	}

	/**
	 * Property Access method.
	 */
	public void setQtyFactories(double qtyFactories)
	{
		this.qtyFactories = qtyFactories;
	}

	/**
	 * Access method.
	 */
	public int getSize()
	{
		return size;
	}

	/**
	 * Property Access method.
	 */
	public void setSize(int size)
	{
		this.size = size;
	}

	/**
	 * How fit for life the planet is, from 0 to 1.
	 */
	public double getTeraforming()
	{
		return teraforming;
	}

	/**
	 * Property Access method.
	 */
	public void setTeraforming(double teraforming)
	{
		this.teraforming = teraforming;
	}

	/**
	 * The most population the planet holds.
	 */
	public double getMaxPopulation()
	{
		// Example: size 50 and teraforming 0.5 give 50 * 0.5 * 10 = 250.
		return size * teraforming * 10;
	}

	/**
	 * The special resource of the planet, or null.
	 */
	public Resource getResource() throws ApplicationError
	{
		return Resource.getResource(resource);
	}

	/**
	 * Property Access method.
	 */
	public void setResource(Resource r)
	{
		resource = (r == null) ? null : r.getName();
	}

	/**
	 * The name of the ancient gift left on the planet, or null.
	 */
	public String getAncientGift()
	{
		return ancientGift;
	}

	/**
	 * Property Access method.
	 */
	public void setAncientGift(String ancientGift)
	{
		this.ancientGift = ancientGift;
	}

	/**
	 * The scanners, or null when it has none.
	 */
	public Scanners getScanners()
	{
		return scanners;
	}

	/**
	 * Fits the scanner in place of the planet's scanner of the same group.
	 */
	public void addScanner(Scanner scanner)
	{
		// fit empties the scanner's group first, so the planet keeps one scanner per group.
		scanners = (Scanners)fit(scanners == null ? new Scanners() : scanners, scanner.getGroup());
		scanners.add(scanner);
	}

	/**
	 * The shields, or null when it has none.
	 */
	public Shields getShields()
	{
		return shields;
	}

	/**
	 * Fits the shield in place of the planet's shield of the same group.
	 */
	public void addShield(Shield shield)
	{
		shields = (Shields)fit(shields == null ? new Shields() : shields, shield.getGroup());
		shields.add(shield);
	}

	private static TechnologyList fit(TechnologyList list, String group)
	{
		// Removes every technology of the group; the caller then adds the new one.
		list.removeGroup(group);
		return list;
	}

	/**
	 * The weapons, or null when it has none.
	 */
	public Weapons getWeapons()
	{
		return weapons;
	}

	/**
	 * Property Access method.
	 */
	public void setWeapons(Weapons weapons)
	{
		this.weapons = weapons;
	}

	/**
	 * The station in orbit, or null.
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
	 * Access method.
	 */
	public boolean getHasAsteroids()
	{
		return hasAsteroids;
	}

	/**
	 * Property Access method.
	 */
	public void setHasAsteroids(boolean hasAsteroids)
	{
		this.hasAsteroids = hasAsteroids;
	}

	/**
	 * The mining station of the planet, or null.
	 */
	public OrbitalReference getMiningStation()
	{
		return miningStation;
	}

	/**
	 * Property Access method.
	 */
	public void setMiningStation(OrbitalReference miningStation)
	{
		this.miningStation = miningStation;
	}

	/**
	 * What the planet builds, or null.
	 */
	public Project getProject()
	{
		return project;
	}

	/**
	 * Sets what the planet builds, in place of its project, which gives back what it holds; the
	 * production spent on the former project is lost.
	 */
	public void setProject(Project project) throws ApplicationError
	{
		// Setting the same project again does not cancel it, but its production still goes back to
		// 0.
		if (this.project != null && this.project != project)
		{
			this.project.cancel(this);
		}
		this.project = project;
		production = 0;
		ownerWantsNoProject = false;
	}

	/**
	 * How many times more the project is built after this time.
	 */
	public int getRepeatProject()
	{
		return repeatProject;
	}

	/**
	 * Property Access method.
	 */
	public void setRepeatProject(int repeat)
	{
		repeatProject = repeat;
	}

	/**
	 * The production spent on the project so far.
	 */
	public int getProduction()
	{
		return production;
	}

	/**
	 * True when the owner chose to build nothing on the planet.
	 */
	public boolean getOwnerWantsNoProject()
	{
		return ownerWantsNoProject;
	}

	/**
	 * Property Access method.
	 */
	public void setOwnerWantsNoProject(boolean none) throws ApplicationError
	{
		if (none)
		{
			// setProject clears ownerWantsNoProject, so the flag must be set after it.
			setProject(null);
		}
		ownerWantsNoProject = none;
	}

	/**
	 * The turns the planet's production needs to finish the project; 0 with no project.
	 */
	public int getTurnsToCompleteProject()
	{
		// At least 1, so a planet with no output causes no division by zero.
		int output = Math.max(1, getProductionOutput());
		// Rounds up: cost 100, production 30 and output 20 give (70 + 19) / 20 = 4 turns.
		// Overspent production gives 0, not a negative count.
		return (project == null) ? 0 : (Math.max(0, project.getCostToBuildOnPlanet() - production) + output - 1) / output;
	}

	/**
	 * Adds production to the project; once it reaches the project's cost the project is done, and
	 * it starts again while it is to be repeated.
	 */
	public void addProduction(int more) throws ApplicationError
	{
		if (project == null)
		{
			return;
		}
		production += more;
		if (production >= project.getCostToBuildOnPlanet())
		{
			// The project is cleared before complete, so complete may set a new project; the
			// repeat starts only when none was set.
			Project done = project;
			// Overspend carries into the repeat: cost 100 and production 115 leave 15.
			int left = production - done.getCostToBuildOnPlanet();
			project = null;
			production = 0;
			done.complete(this);
			if (repeatProject > 0 && project == null)
			{
				repeatProject--;
				// setProject resets production to 0, so the carry is put back after it.
				setProject(ProjectFactory.getProject(done.getDesign(), this));
				production = left;
			}
		}
	}

	/**
	 * The troops defending the planet: one for each ten of population.
	 */
	public int getQtyGroundDefense()
	{
		// Truncated: a population of 19 gives 1 troop.
		return (int)(population / 10);
	}

	/**
	 * True when the planet has weapons or shields to fight crafts in its orbit.
	 */
	public boolean hasDefenses()
	{
		return (weapons != null && weapons.getQuantity() > 0) || (shields != null && shields.getQuantity() > 0);
	}

	/**
	 * Troops of the attacker land: when they outnumber the defence the attacker takes the planet,
	 * and what it was building stops. True when the planet was taken.
	 */
	public boolean invade(Player attacker, int troops) throws ApplicationError
	{
		// Troops must outnumber the defence: a population of 45 gives 4 defenders, so 5 troops
		// take the planet and 4 do not.
		if (troops <= getQtyGroundDefense())
		{
			return false;
		}
		// The project is cancelled while the former owner still holds the planet, and repeats are
		// dropped so nothing restarts for the attacker.
		setProject(null);
		repeatProject = 0;
		setOwner(attacker);
		return true;
	}

	/**
	 * The colony craft settles the planet, which must be free and no poorer than its colony module
	 * allows; the craft is used up, and an ancient gift left on the planet goes to the settler.
	 * True when the planet was settled.
	 */
	public boolean colonise(Craft craft) throws ApplicationError
	{
		Special module = (craft.getSpecials() == null) ? null : craft.getSpecials().getBestCanColonise();
		// The best module's rating must not exceed the planet's teraforming; a craft without
		// specials cannot settle.
		if (getOwner() != null || module == null || module.getCanColoniseRating() > teraforming)
		{
			return false;
		}
		// Settling comes before destroy, while the craft still has its owner.
		settle(craft.getOwner(), COLONISTS);
		craft.destroy();
		return true;
	}

	/**
	 * The settler takes the free planet with the colonists; an ancient gift left on the planet
	 * goes to the settler.
	 */
	public void settle(Player settler, double colonists) throws ApplicationError
	{
		setOwner(settler);
		// Population is replaced, not added to.
		population = colonists;
		if (ancientGift != null)
		{
			AncientGift gift = AncientGiftsFactory.getAncientGifts().getAncientGift(ancientGift);
			settler.addFunds(gift.getMoney());
			settler.addBoralium(gift.getBoralium());
			settler.addTechnology(Technologies.getTechnology(gift.getTechnology()));
			// Cleared so the gift is given only once.
			ancientGift = null;
		}
	}

	/**
	 * The production a turn: the factories' output with the owner's factory bonus, and a tenth
	 * of the population.
	 */
	public int getProductionOutput()
	{
		// Example: 20 factories, a factory bonus of 0.5 and a population of 100 give 20 * 1.5 +
		// 100 / 10 = 40. An unowned planet gets no bonus.
		return (int)Math.round(qtyFactories * (1 + bonus(getOwner() == null ? null : getOwner().getFactories())) + population / 10);
	}

	/**
	 * The research a turn: a quarter of the population, with the owner's laboratory bonus.
	 */
	public int getResearchOutput()
	{
		// Example: a population of 100 with a bonus of 0.2 gives 25 * 1.2 = 30.
		return (int)Math.round(population / 4 * (1 + bonus(getOwner() == null ? null : getOwner().getLaboratories())));
	}

	/**
	 * The money a turn: a tenth of the population, with the owner's module bonus.
	 */
	public int getMoneyOutput()
	{
		return (int)Math.round(population / 10 * (1 + bonus(getOwner() == null ? null : getOwner().getModules())));
	}

	private static double bonus(TechnologyList techs)
	{
		double bonus = 0;
		// The strengths in the list add up; a null list gives 0.
		for (int i = 0; techs != null && i < techs.getQuantity(); i++)
		{
			bonus += techs.getTechnologyAtIndex(i).getStrength();
		}
		return bonus;
	}

	/**
	 * Ends the planet's turn: its production goes to its project, its research and money to its
	 * owner, and its population grows.
	 */
	public void endTurn() throws ApplicationError
	{
		Player owner = getOwner();
		if (owner == null)
		{
			// Unowned planets produce nothing and do not grow.
			return;
		}
		// Outputs are taken before growth, so they use the population at the start of the turn.
		addProduction(getProductionOutput());
		owner.addResearch(getResearchOutput());
		owner.addFunds(getMoneyOutput());
		population += getPopulationGrowth();
	}

	/**
	 * The population the planet gains at the end of the turn: none without owner or room.
	 */
	public double getPopulationGrowth()
	{
		double max = getMaxPopulation();
		// Growth slows as the planet fills: a population of 100, a maximum of 250 and no bonus
		// give 100 * 0.05 * 0.6 = 3.
		return (getOwner() == null || max <= 0 || population >= max) ? 0 : population * 0.05 * (1 + bonus(getOwner().getBiotechnologies())) * (1 - population / max);
	}

	@Override
	protected String getElementName()
	{
		return "planet";
	}
}
