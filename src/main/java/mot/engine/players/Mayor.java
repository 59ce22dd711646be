package mot.engine.players;

import java.util.ArrayList;

import mot.common.designs.CraftDesign;
import mot.common.designs.ProjectDesign;
import mot.common.designs.ScannerDesign;
import mot.common.designs.ShieldDesign;
import mot.common.designs.WeaponDesign;
import mot.common.technology.Scanner;
import mot.common.technology.Shield;
import mot.common.technology.Special;
import mot.common.technology.Specials;
import mot.common.technology.Technology;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.common.xml.XMLBean;
import mot.engine.MotEngine;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.planets.Planet;
import mot.engine.planets.ProjectFactory;
import mot.engine.planets.SolarSystem;

/**
 * The part of a computer player that runs its planets. Each turn it sends each colony craft in
 * orbit without orders to settle the nearest free planet it can that no other colony craft is
 * bound for, in the player's range and in a solar system without enemy crafts. Then it gives each
 * planet without a project one: a colony craft while such planets outnumber the colony crafts
 * being built; else, one time in five, a defence the planet lacks (a shield of a new group, a
 * scanner of a new group or the best main weapon); else, one time in three while an enemy planet
 * is in range, an invader; else a warship, the larger the more the planet produces.
 */
public class Mayor extends XMLBean
{
	private static final double DEFENCE_CHANCE = 0.2;

	private static final double INVADER_CHANCE = 0.33;

	/**
	 * The production from which a planet builds warships of the largest hull (size level 0), and
	 * from which of the next (level 1); below, of the smallest.
	 */
	private static final int[] PRODUCTION_FOR_SIZE = { 50, 20 };

	private static final double SECONDARY_FRACTION = 0.25;

	private CraftDesignerFactory craftDesignerFactory = new CraftDesignerFactory();

	/**
	 * Access method.
	 */
	public CraftDesignerFactory getCraftDesignerFactory()
	{
		return craftDesignerFactory;
	}

	/**
	 * Runs the player's planets and colony crafts for the turn.
	 */
	public void startTurn(ComputerPlayer player) throws ApplicationError
	{
		Planet[] planets = player.getPlanets();
		Special module = player.getSpecials().getBestCanColonise();
		ArrayList<Planet> free = new ArrayList<Planet>();
		boolean enemyNear = false;
		for (StellarObject so : MotEngine.instance.getStellarObjects().getAllWithinRange(player, player.getRange()))
		{
			// Only solar systems hold planets; other objects give none.
			for (Planet p : (so instanceof SolarSystem) ? ((SolarSystem)so).getPlanets() : new Planet[0])
			{
				// Any enemy planet in range counts, even in a system with enemy crafts.
				enemyNear |= p.getOwner() != null && player.isEnemy(p.getOwner());
				// A free planet is unowned, settleable by the best module and in a system with no
				// enemy crafts.
				if (p.getOwner() == null && module != null && module.getCanColoniseRating() <= p.getTeraforming() && player.getEnemyCraftAt(so, true).length == 0)
				{
					free.add(p);
				}
			}
		}
		Craft[] crafts = player.getCrafts();
		for (int i = 0; crafts != null && i < crafts.length; i++)
		{
			if (isColoniser(crafts[i].getSpecials()) && crafts[i].getOrderTarget() != null)
			{
				// Planets a colony craft is already bound for are removed first, so no two crafts
				// head for one planet.
				free.remove(crafts[i].getOrderTarget().getPlanet());
			}
		}
		for (int i = 0; crafts != null && i < crafts.length; i++)
		{
			// Only colony crafts in orbit without orders are sent.
			if (isColoniser(crafts[i].getSpecials()) && crafts[i].getOrder() == null && crafts[i].getOrbit() != null)
			{
				settle(crafts[i], free);
			}
		}
		int building = 0;
		for (int i = 0; planets != null && i < planets.length; i++)
		{
			ProjectDesign design = (planets[i].getProject() == null) ? null : planets[i].getProject().getDesign();
			// Colony craft projects already running count against the free planets.
			building += (design instanceof CraftDesign && isColoniser(((CraftDesign)design).getSpecialTechs())) ? 1 : 0;
		}
		for (int i = 0; planets != null && i < planets.length; i++)
		{
			if (planets[i].getProject() == null)
			{
				// Incrementing picks a different free planet for each new project: with 3 free and
				// 1 building, the next two planets without projects target free planets 1 and 2,
				// the rest build other things.
				ProjectDesign design = (free.size() > building) ? craftDesignerFactory.getNextColonyCraftToBuild(free.get(building++), player)
						: chooseOther(player, planets[i], enemyNear);
				planets[i].setProject(ProjectFactory.getProject(design, planets[i]));
			}
		}
	}

	private static boolean isColoniser(Specials specials)
	{
		return specials != null && specials.getBestCanColonise() != null;
	}

	/**
	 * Sends the colony craft to the nearest of the planets its module can settle, which is then
	 * taken off the list.
	 */
	private static void settle(Craft craft, ArrayList<Planet> free) throws ApplicationError
	{
		double rating = craft.getSpecials().getBestCanColonise().getCanColoniseRating();
		Planet best = null;
		for (Planet p : free)
		{
			// Planets the craft's own module cannot settle are skipped; of equally near ones the
			// first is kept.
			if (rating <= p.getTeraforming() && (best == null || craft.getLocation().getDistanceTo(p.getLocation()) < craft.getLocation().getDistanceTo(best.getLocation())))
			{
				best = p;
			}
		}
		if (best != null)
		{
			if (craft.getFleet() != null)
			{
				// The craft leaves its fleet before it goes to settle.
				craft.getFleet().remove(craft);
			}
			craft.colonise(best);
			// Removed so the next craft picks another planet.
			free.remove(best);
		}
	}

	private static ProjectDesign chooseOther(ComputerPlayer player, Planet planet, boolean enemyNear) throws ApplicationError
	{
		ProjectDesign defence = Utils.random(DEFENCE_CHANCE) ? getDefence(player, planet) : null;
		// An invader is tried only when no defence was picked; with no invasion weapon it is null
		// and a warship is built.
		CraftDesign invader = (defence == null && enemyNear && Utils.random(INVADER_CHANCE)) ? new CraftDesignerInvader().designCraft(player) : null;
		int production = planet.getProductionOutput();
		// Production 30 gives level 1; 50 or more gives level 0.
		int sizeLevel = (production >= PRODUCTION_FOR_SIZE[0]) ? 0 : (production >= PRODUCTION_FOR_SIZE[1]) ? 1 : 2;
		return (defence != null) ? defence : (invader != null) ? invader : new CraftDesignerMilitary().designCraft(player, sizeLevel, SECONDARY_FRACTION, 0);
	}

	/**
	 * A defence the planet lacks, or null.
	 */
	private static ProjectDesign getDefence(Player player, Planet planet)
	{
		Technology shield = CraftDesignerMilitary.getBest(player.getShields(), null);
		Technology scanner = CraftDesignerMilitary.getBest(player.getScanners(), null);
		Technology weapon = CraftDesignerMilitary.getBest(player.getWeapons(), "main");
		// Shields and scanners count as held by group; the main weapon only when that weapon
		// itself is held.
		if (shield != null && (planet.getShields() == null || !planet.getShields().containsGroup(shield.getGroup())))
		{
			return new ShieldDesign((Shield)shield);
		}
		if (scanner != null && (planet.getScanners() == null || !planet.getScanners().containsGroup(scanner.getGroup())))
		{
			return new ScannerDesign((Scanner)scanner);
		}
		return (weapon != null && (planet.getWeapons() == null || !planet.getWeapons().contains(weapon))) ? new WeaponDesign((Weapon)weapon) : null;
	}

	@Override
	protected String getElementName()
	{
		return "mayor";
	}
}
