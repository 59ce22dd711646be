package mot.engine.players;

import java.util.ArrayList;
import java.util.Arrays;

import mot.common.bean.NamedObject;
import mot.common.bean.PlayerCharacterBasic;
import mot.common.bean.PlayerColor;
import mot.common.bean.SalvageList;
import mot.common.bean.stats.Graph;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.lang.L;
import mot.common.designs.CraftDesignsSupplier;
import mot.common.setup.SetupOptions;
import mot.common.technology.Biotechnologies;
import mot.common.technology.Biotechnology;
import mot.common.technology.Computer;
import mot.common.technology.Computers;
import mot.common.technology.Engine;
import mot.common.technology.Engines;
import mot.common.technology.Factories;
import mot.common.technology.Factory;
import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Hull;
import mot.common.technology.Hulls;
import mot.common.technology.Laboratories;
import mot.common.technology.Laboratory;
import mot.common.technology.MiscTechnologies;
import mot.common.technology.Module;
import mot.common.technology.Modules;
import mot.common.technology.Scanner;
import mot.common.technology.Scanners;
import mot.common.technology.Shield;
import mot.common.technology.Shields;
import mot.common.technology.Special;
import mot.common.technology.Specials;
import mot.common.technology.Technologies;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.TechnologyOwner;
import mot.common.technology.TechnologyTree;
import mot.common.technology.Theories;
import mot.common.technology.Theory;
import mot.common.technology.Weapon;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.engine.MotEngine;
import mot.engine.battles.Battle;
import mot.engine.common.MoveableOwnedObject;
import mot.engine.common.Orbit;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.crafts.Fleet;
import mot.engine.event.MessageEF;
import mot.engine.planets.Planet;
import mot.engine.spies.SpyCenter;
import mot.engine.transports.TransportManager;

/**
 * A player of the game, with its race's options and character, its technologies, research,
 * money, planets, crafts and fleets.
 */
public class Player extends NamedObject implements TechnologyOwner, CraftDesignsSupplier
{
	/**
	 * One twentieth per extra weapon; see getOwnerDamageBonus.
	 */
	private static final double OWNER_DAMAGE_BONUS_PER_WEAPON = 0.05;

	/**
	 * One quarter per invasion special; see getAssaultBonus.
	 */
	private static final double ASSAULT_BONUS_PER_SPECIAL = 0.25;

	private SetupOptions options;

	private PlayerCharacterBasic character;

	private String colour;

	private String portrait;

	private String alignment;

	private Hulls hulls = new Hulls();

	private Engines engines = new Engines();

	private Computers computers = new Computers();

	private Scanners scanners = new Scanners();

	private Shields shields = new Shields();

	private Specials specials = new Specials();

	private Weapons weapons = new Weapons();

	private Biotechnologies biotechnologies = new Biotechnologies();

	private Factories factories = new Factories();

	private Laboratories laboratories = new Laboratories();

	private Modules modules = new Modules();

	private Theories theories = new Theories();

	private MiscTechnologies miscTechnologies = new MiscTechnologies();

	private SalvageList salvage = new SalvageList();

	private ResearchProject researchProject;

	private int funds;

	private int boralium;

	private ArrayList<Planet> planets = new ArrayList<Planet>();

	private ArrayList<Craft> crafts = new ArrayList<Craft>();

	private ArrayList<Fleet> fleets = new ArrayList<Fleet>();

	private Graph graph = new Graph();

	private CraftDesigns craftDesigns = new CraftDesigns();

	private Orbit fleetWayPoint;

	private SpyCenter spyCenter;

	private TransportManager transportManager;

	/**
	 * Constructor.
	 */
	protected Player()
	{
	}

	/**
	 * Constructor of a player without a race, such as the monsters.
	 */
	protected Player(String name)
	{
		// Options, character and spy center stay null, so getChanceToDiscoverSalvagedTechnology
		// cannot be used as is; MonsterPlayer overrides it.
		super(name);
	}

	/**
	 * Constructor: the player gets the start funds and technologies of its options and starts
	 * researching.
	 */
	public Player(String name, SetupOptions options, String portrait, String alignment, PlayerColor colour) throws ApplicationError
	{
		super(name);
		this.options = options;
		this.portrait = portrait;
		this.alignment = alignment;
		this.colour = colour.getName();
		spyCenter = new SpyCenter(this);
		character = new PlayerCharacterBasic(options);
		funds = options.getOptionAsInt("start-funds");
		// The start technologies are added before research is chosen, so the first project is
		// picked from what they open. Planets are still empty, so no planet is refitted here.
		for (String tech : options.getOptionAsList("start-technologies"))
		{
			addTechnology(Technologies.getTechnology(tech));
		}
		chooseNextResearch(0);
	}

	/**
	 * The player's colour.
	 */
	public PlayerColor getColor() throws ApplicationError
	{
		return PlayerColor.getColorForName(colour);
	}

	/**
	 * Access method.
	 */
	public String getPortrait()
	{
		return portrait;
	}

	/**
	 * Access method.
	 */
	public String getAlignment()
	{
		return alignment;
	}

	/**
	 * The character of the player's race, or null for a player without a race.
	 */
	public PlayerCharacterBasic getPlayerCharacter()
	{
		return character;
	}

	/**
	 * The chance that the player discovers a technology salvaged in a battle it won.
	 */
	public double getChanceToDiscoverSalvagedTechnology() throws ApplicationError
	{
		return options.getOptionAsDouble("chance-to-discover-salvaged-technology");
	}

	/**
	 * The bonus to the damage the player's crafts and planets do: a twentieth for each weapon it
	 * has discovered beyond the first of its group.
	 */
	public double getOwnerDamageBonus()
	{
		Weapon[] all = weapons.getWeapons();
		// Weapons minus distinct groups: weapons in groups A, A, A and B give 4 - 2 = 2, so 0.10.
		// With no weapons the bonus is 0.
		return OWNER_DAMAGE_BONUS_PER_WEAPON * (all.length - Arrays.stream(all).map(Weapon::getGroup).distinct().count());
	}

	/**
	 * The bonus to the damage the player's troops do when invading: a quarter for each invasion
	 * special (troop pods) it has discovered.
	 */
	public double getAssaultBonus()
	{
		Technology[] pods = specials.getAllWithGroup("Invasion");
		// A null list counts as none. Two troop pods give 0.5.
		return (pods == null) ? 0 : ASSAULT_BONUS_PER_SPECIAL * pods.length;
	}

	/**
	 * How the assault bonus is made up.
	 */
	public String getAssaultBonusDescription()
	{
		return L.assaultBonus + " = " + L.baseValue + " + " + L.specialBonus + " " + Formatter.percentLabelNoSign(getAssaultBonus());
	}

	/**
	 * The design of the fighters the player's carriers and planets launch in battle.
	 */
	public CraftDesign getFighterDesign() throws ApplicationError
	{
		return CraftDesigns.getInstance().get("Fighter");
	}

	/**
	 * The design of the suicide fighters the player's planets launch when it has detonators.
	 */
	public CraftDesign getSuicideFighterDesign() throws ApplicationError
	{
		return CraftDesigns.getInstance().get("SuicideFighter");
	}

	/**
	 * Tells the player whether it won the battle.
	 */
	public void notifyBattleEnded(Battle battle, boolean isWinner) throws ApplicationError
	{
		MotEngine.instance.broadcast(new MessageEF((isWinner ? L.battleWon : L.battleNotWon) + battle.getOrbit().getDescription()), this);
	}

	// ---------------------------------------------------------------- technologies

	private TechnologyList getList(Technology t)
	{
		// The first matching type wins, and anything else goes to miscTechnologies. addTechnology
		// and hasDiscovered both rely on this to agree on where a technology is kept.
		if (t instanceof Hull) return hulls;
		if (t instanceof Engine) return engines;
		if (t instanceof Computer) return computers;
		if (t instanceof Scanner) return scanners;
		if (t instanceof Shield) return shields;
		if (t instanceof Special) return specials;
		if (t instanceof Weapon) return weapons;
		if (t instanceof Biotechnology) return biotechnologies;
		if (t instanceof Factory) return factories;
		if (t instanceof Laboratory) return laboratories;
		if (t instanceof Module) return modules;
		if (t instanceof Theory) return theories;
		return miscTechnologies;
	}

	/**
	 * The player discovers the technology. A scanner is fitted to the player's planets, and a
	 * shield replaces a less advanced one of its group on them.
	 */
	public void addTechnology(Technology t) throws ApplicationError
	{
		// Null and repeated discoveries are ignored, so planets are not refitted again and
		// research is not restarted.
		if (t == null || hasDiscovered(t))
		{
			return;
		}
		getList(t).add(t);
		for (Planet p : planets)
		{
			// A scanner is fitted when the planet has none of its group, or only ones cheaper to
			// research.
			if (t instanceof Scanner && isBetter(t, p.getScanners()))
			{
				p.addScanner((Scanner)t);
			}
			// A shield only upgrades a group the planet already carries. Planets with no shields,
			// or none of that group, get nothing.
			if (t instanceof Shield && p.getShields() != null && p.getShields().containsGroup(t.getGroup()) && isBetter(t, p.getShields()))
			{
				p.addShield((Shield)t);
			}
		}
		// When the technology under research is discovered some other way, its work carries over
		// to the next project. The match is by reference.
		if (researchProject != null && researchProject.getTechnology() == t)
		{
			int work = researchProject.getWork();
			researchProject = null;
			chooseNextResearch(work);
		}
	}

	private static boolean isBetter(Technology t, TechnologyList fitted)
	{
		Technology best = (fitted == null) ? null : fitted.getMostAdvancedWithGroup(t.getGroup());
		// Research cost stands for how advanced a technology is. Equal cost does not count as
		// better, and a null list counts as having none.
		return best == null || best.getCostToResearch() < t.getCostToResearch();
	}

	/**
	 * Discovers the weapon.
	 */
	public void addWeapon(Weapon t) throws ApplicationError
	{
		addTechnology(t);
	}

	/**
	 * Discovers the shield.
	 */
	public void addShield(Shield t) throws ApplicationError
	{
		addTechnology(t);
	}

	/**
	 * Discovers the engine.
	 */
	public void addEngine(Engine t) throws ApplicationError
	{
		addTechnology(t);
	}

	/**
	 * Discovers the scanner.
	 */
	public void addScanner(Scanner t) throws ApplicationError
	{
		addTechnology(t);
	}

	/**
	 * Discovers the special.
	 */
	public void addSpecial(Special t) throws ApplicationError
	{
		addTechnology(t);
	}

	/**
	 * Discovers the computer.
	 */
	public void addComputer(Computer t) throws ApplicationError
	{
		addTechnology(t);
	}

	/**
	 * True when the player has discovered the technology.
	 */
	public boolean hasDiscovered(Technology t)
	{
		return getList(t).contains(t);
	}

	/**
	 * True when the player has discovered every one of the technologies.
	 */
	public boolean hasDiscovered(Technology[] ts)
	{
		// A null or empty array gives true; any null element gives false.
		for (int i = 0; ts != null && i < ts.length; i++)
		{
			if (ts[i] == null || !hasDiscovered(ts[i]))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public TechnologyList getTechnologies()
	{
		// A new combined list is built on each call.
		GeneralTechnologyList all = new GeneralTechnologyList();
		for (TechnologyList l : new TechnologyList[] { hulls, engines, computers, scanners, shields, specials, weapons, biotechnologies,
				factories, laboratories, modules, theories, miscTechnologies })
		{
			all.add(l);
		}
		return all;
	}

	@Override
	public Hulls getHulls()
	{
		return hulls;
	}

	@Override
	public Engines getEngines()
	{
		return engines;
	}

	@Override
	public Computers getComputers()
	{
		return computers;
	}

	@Override
	public Scanners getScanners()
	{
		return scanners;
	}

	@Override
	public Shields getShields()
	{
		return shields;
	}

	@Override
	public Specials getSpecials()
	{
		return specials;
	}

	@Override
	public Weapons getWeapons()
	{
		return weapons;
	}

	@Override
	public Biotechnologies getBiotechnologies()
	{
		return biotechnologies;
	}

	@Override
	public Factories getFactories()
	{
		return factories;
	}

	@Override
	public Laboratories getLaboratories()
	{
		return laboratories;
	}

	@Override
	public Modules getModules()
	{
		return modules;
	}

	@Override
	public Theories getTheories()
	{
		return theories;
	}

	@Override
	public MiscTechnologies getMiscTechnologies()
	{
		return miscTechnologies;
	}

	// ---------------------------------------------------------------- research

	/**
	 * The technology being researched, or null.
	 */
	public ResearchProject getResearchProject()
	{
		return researchProject;
	}

	/**
	 * Property Access method.
	 */
	public void setResearchProject(ResearchProject researchProject)
	{
		this.researchProject = researchProject;
	}

	/**
	 * Access method.
	 */
	public boolean hasResearchProject()
	{
		return researchProject != null;
	}

	/**
	 * Adds research work to the project, choosing one first when there is none.
	 */
	public void addResearch(int work) throws ApplicationError
	{
		if (researchProject == null)
		{
			// If nothing is left to research, the project stays null and the work is lost.
			chooseNextResearch(0);
		}
		if (researchProject != null)
		{
			researchProject.addResearch(work);
		}
	}

	/**
	 * The project is done: the player discovers its technology and starts the next project with
	 * the work left over.
	 */
	void completeResearch(ResearchProject done, int surplus) throws ApplicationError
	{
		// The project is cleared before addTechnology. Otherwise addTechnology would see its own
		// technology, start the next project with all the work, and this method would then start
		// another with the surplus.
		researchProject = null;
		addTechnology(done.getTechnology());
		chooseNextResearch(surplus);
	}

	/**
	 * The technologies the player can research now: those of the technology tree whose parents
	 * it has discovered, less those its race misses.
	 */
	public TechnologyList getAvailableForResearch() throws ApplicationError
	{
		TechnologyList available = TechnologyTree.getInstance().getAvailableForResearch(this);
		if (character != null)
		{
			available.remove(character.getMissedTechnologiesAsList());
		}
		return available;
	}

	/**
	 * Starts researching the cheapest technology available, with the given work done.
	 */
	protected void chooseNextResearch(int work) throws ApplicationError
	{
		Technology next = getAvailableForResearch().getCheapestToResearch();
		if (next != null)
		{
			// setWork does not check completion. With a surplus of 150 and a next cost of 100, the
			// project shows 150/100 until the next addResearch completes it.
			researchProject = new ResearchProject(next, this);
			researchProject.setWork(work);
		}
	}

	// ---------------------------------------------------------------- wealth

	/**
	 * Access method.
	 */
	public int getFunds()
	{
		return funds;
	}

	/**
	 * Adds money; a negative amount takes it.
	 */
	public void addFunds(int amount)
	{
		// There is no floor, so funds may go below zero.
		funds += amount;
	}

	/**
	 * Access method.
	 */
	public int getBoralium()
	{
		return boralium;
	}

	/**
	 * Adds boralium; a negative amount takes it.
	 */
	public void addBoralium(int amount)
	{
		boralium += amount;
	}

	/**
	 * The technologies salvaged from battles.
	 */
	public SalvageList getSalvage()
	{
		return salvage;
	}

	/**
	 * Adds a unit of the technology to the salvage.
	 */
	public void addSalvage(Technology t)
	{
		salvage.add(t);
	}

	/**
	 * Adds the salvage.
	 */
	public void addSalvage(SalvageList more)
	{
		salvage.add(more);
	}

	// ---------------------------------------------------------------- possessions

	/**
	 * The planets, or null when the player has none.
	 */
	public Planet[] getPlanets()
	{
		// Returns null rather than an empty array, so callers must check. The array is a copy of
		// the list.
		return planets.isEmpty() ? null : planets.toArray(new Planet[planets.size()]);
	}

	/**
	 * Adds a planet; Planet.setOwner keeps the planets.
	 */
	public void addPlanet(Planet planet)
	{
		// There is no duplicate check; Planet.setOwner is expected to call this once per change.
		planets.add(planet);
	}

	/**
	 * Removes a planet; Planet.setOwner keeps the planets.
	 */
	public void removePlanet(Planet planet)
	{
		planets.remove(planet);
	}

	/**
	 * The crafts, or null when the player has none.
	 */
	public Craft[] getCrafts()
	{
		return crafts.isEmpty() ? null : crafts.toArray(new Craft[crafts.size()]);
	}

	/**
	 * Adds a craft.
	 */
	public void addCraft(Craft craft)
	{
		crafts.add(craft);
	}

	/**
	 * Removes a craft.
	 */
	public void removeCraft(Craft craft)
	{
		crafts.remove(craft);
	}

	/**
	 * The crafts in orbit of the stellar object.
	 * 
	 * @param includeInFleets True to include the crafts that are in a fleet.
	 * @param includeLeaving  True to include the crafts ordered elsewhere.
	 */
	public Craft[] getCraftsAt(StellarObject so, boolean includeInFleets, boolean includeLeaving)
	{
		ArrayList<Craft> at = new ArrayList<Craft>();
		for (Craft c : crafts)
		{
			// The stellar object is matched by identity. Crafts in fleets are included only on
			// request.
			if (c.getOrbitStellarObject() == so && (includeInFleets || c.getFleet() == null) && (includeLeaving || c.getDestination() == null))
			{
				at.add(c);
			}
		}
		return at.toArray(new Craft[at.size()]);
	}

	/**
	 * True when the player and the other fight when they meet.
	 */
	public boolean isEnemy(Player other)
	{
		return MotEngine.instance.areEnemies(this, other);
	}

	/**
	 * The enemies' crafts in orbit of the stellar object.
	 * 
	 * @param includeLeaving True to include the crafts ordered elsewhere.
	 */
	public Craft[] getEnemyCraftAt(StellarObject so, boolean includeLeaving)
	{
		ArrayList<Craft> at = new ArrayList<Craft>();
		Craft[] all = MotEngine.instance.getCrafts().getCrafts();
		for (int i = 0; all != null && i < all.length; i++)
		{
			// A craft in a fleet moves with it, so the fleet's destination decides whether it is
			// leaving.
			if (all[i].getOrbitStellarObject() == so && isEnemy(all[i].getOwner()) && (includeLeaving || leader(all[i]).getDestination() == null))
			{
				at.add(all[i]);
			}
		}
		return at.toArray(new Craft[at.size()]);
	}

	/**
	 * The enemy planet of the list with the fewest defending troops, or null.
	 */
	public Planet getPlanetToAttack(Planet[] list)
	{
		Planet best = null;
		for (int i = 0; list != null && i < list.length; i++)
		{
			// Unowned planets are skipped. On equal troops the first planet in the list is kept.
			if (list[i].getOwner() != null && isEnemy(list[i].getOwner()) && (best == null || list[i].getQtyGroundDefense() < best.getQtyGroundDefense()))
			{
				best = list[i];
			}
		}
		return best;
	}

	/**
	 * The troops of the player's crafts bound for the stellar object.
	 */
	public int getQtyTroopsWithDestination(StellarObject so) throws ApplicationError
	{
		return countBoundFor(so, false, true);
	}

	/**
	 * The player's crafts bound for the stellar object: heading there, or there and going nowhere.
	 */
	public int getQtyCraftsWithDestination(StellarObject so) throws ApplicationError
	{
		return countBoundFor(so, false, false);
	}

	/**
	 * The enemies' crafts bound for the stellar object.
	 */
	public int getQtyEnemyCraftMovingTo(StellarObject so) throws ApplicationError
	{
		return countBoundFor(so, true, false);
	}

	private int countBoundFor(StellarObject so, boolean enemies, boolean troops) throws ApplicationError
	{
		int qty = 0;
		Craft[] all = MotEngine.instance.getCrafts().getCrafts();
		for (int i = 0; all != null && i < all.length; i++)
		{
			// As in getEnemyCraftAt, a craft's fleet decides where it is bound. With troops true,
			// each craft adds its troops rather than 1.
			if ((enemies ? isEnemy(all[i].getOwner()) : all[i].getOwner() == this) && isBoundFor(leader(all[i]), so))
			{
				qty += troops ? all[i].getTroops() : 1;
			}
		}
		return qty;
	}

	/**
	 * The player's fleets in orbit of the one stellar object and bound for the other.
	 */
	public Fleet[] getFleetAtWithDest(StellarObject at, StellarObject dest)
	{
		ArrayList<Fleet> found = new ArrayList<Fleet>();
		for (Fleet f : fleets)
		{
			if (f.getOrbitStellarObject() == at && isBoundFor(f, dest))
			{
				found.add(f);
			}
		}
		return found.toArray(new Fleet[found.size()]);
	}

	/**
	 * Where the player's crafts gather before they form a fleet: its fleet waypoint, or null.
	 */
	public StellarObject getWormHole()
	{
		return (fleetWayPoint == null) ? null : fleetWayPoint.getStellarObject();
	}

	private static MoveableOwnedObject leader(Craft c)
	{
		return (c.getFleet() == null) ? c : c.getFleet();
	}

	private static boolean isBoundFor(MoveableOwnedObject moo, StellarObject so)
	{
		Orbit to = moo.getDestination();
		// Something with no destination counts as bound for where it is orbiting. Otherwise only
		// the destination matters, so crafts leaving so do not count.
		return (to == null) ? moo.getOrbitStellarObject() == so : to.getStellarObject() == so;
	}

	/**
	 * The crafts that are in no fleet, and the fleets.
	 */
	public MoveableOwnedObject[] getCraftAndFleetObjects()
	{
		// Fleets come first, then crafts in no fleet, so each craft appears at most once.
		ArrayList<MoveableOwnedObject> moos = new ArrayList<MoveableOwnedObject>(fleets);
		for (Craft c : crafts)
		{
			if (c.getFleet() == null)
			{
				moos.add(c);
			}
		}
		return moos.toArray(new MoveableOwnedObject[moos.size()]);
	}

	/**
	 * The fleets, or null when the player has none.
	 */
	public Fleet[] getFleet()
	{
		return fleets.isEmpty() ? null : fleets.toArray(new Fleet[fleets.size()]);
	}

	/**
	 * Adds a fleet.
	 */
	public void addFleet(Fleet fleet)
	{
		fleets.add(fleet);
	}

	/**
	 * Removes a fleet.
	 */
	public void removeFleet(Fleet fleet)
	{
		fleets.remove(fleet);
	}

	/**
	 * The orbit new crafts are sent to, or null.
	 */
	public Orbit getFleetWayPoint()
	{
		return fleetWayPoint;
	}

	/**
	 * Property Access method.
	 */
	public void setFleetWayPoint(Orbit fleetWayPoint)
	{
		this.fleetWayPoint = fleetWayPoint;
	}

	/**
	 * The players whose details the player's spies can see, or null for a player without a race.
	 */
	public SpyCenter getSpyCenter()
	{
		return spyCenter;
	}

	/**
	 * Sets the center that holds the players whose details the player's spies can see.
	 */
	public void setSpyCenter(SpyCenter spyCenter)
	{
		this.spyCenter = spyCenter;
	}

	/**
	 * The player's transports, made on first use.
	 */
	public TransportManager getTransportManagerNotNull()
	{
		if (transportManager == null)
		{
			// Created on first use, since a player may be built without one.
			transportManager = new TransportManager();
		}
		return transportManager;
	}

	@Override
	public CraftDesigns getCraftDesigns()
	{
		return craftDesigns;
	}

	/**
	 * The history of the player's figures.
	 */
	public Graph getGraph()
	{
		return graph;
	}

	/**
	 * Starts the player's turn: its figures are added to its graph.
	 */
	public void startTurn() throws ApplicationError
	{
		int date = MotEngine.instance.getDate();
		// Sums are long so that many planets cannot overflow int.
		long population = 0;
		long production = 0;
		for (Planet p : planets)
		{
			// Each planet is rounded before summing: 2.4 + 2.4 gives 4, not 5.
			population += Math.round(p.getPopulation());
			production += p.getProductionOutput();
		}
		graph.add("Population", date, population);
		graph.add("Production", date, production);
		graph.add("Planets", date, planets.size());
		graph.add("Crafts", date, crafts.size());
		graph.add("Technologies", date, getTechnologies().getQuantity());
		graph.add("Funds", date, funds);
		// The last date is set after every figure for this date has been added.
		graph.setLastDate(date);
	}

	@Override
	protected String getElementName()
	{
		return "player";
	}
}
