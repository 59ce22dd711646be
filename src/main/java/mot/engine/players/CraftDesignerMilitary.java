package mot.engine.players;

import java.util.ArrayList;

import mot.common.designs.CraftDesign;
import mot.common.technology.Engine;
import mot.common.technology.Engines;
import mot.common.technology.Hull;
import mot.common.technology.Special;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.engine.planets.Planet;

/**
 * Designs a computer player's warships from the technologies it knows. Size level 0 takes the
 * largest hull, 1 the next, 2 the smallest; small crafts (level 2) carry only an engine and
 * weapons, the others also the best computer, scanner, a shield of each group and specials in
 * the order of MILITARY_SPECIALS within a share of the hull. A share of the weapon space goes to
 * secondary weapons, the rest to the best main weapon.
 */
public class CraftDesignerMilitary
{
	private static final String[] MILITARY_SPECIALS = { "SpacePods", "ShieldModulator", "AugumentedEngines", "EnergyAmplifier" };

	/**
	 * The share of a hull's space the specials of a design of level 0 or 1 may take.
	 */
	private static final double SPECIALS_SHARE = 0.2;

	/**
	 * Designs a warship.
	 * 
	 * @param sizeLevel         0 for the largest hull the player knows, 1 the next, 2 the smallest.
	 * @param secondaryFraction The share of the weapon space for secondary weapons.
	 * @param specialsFraction  The share of the hull added to the space for specials.
	 */
	public CraftDesign designCraft(ComputerPlayer player, int sizeLevel, double secondaryFraction, double specialsFraction) throws ApplicationError
	{
		Hull[] hulls = getCraftHulls(player);
		// Clamped at 0, so a level beyond the hulls known takes the smallest. With 3 hulls, level
		// 1 takes index 1.
		Hull hull = hulls[Math.max(0, hulls.length - 1 - sizeLevel)];
		CraftDesign design = new CraftDesign("Military", hull, getFastest(player.getEngines()));
		if (sizeLevel < 2)
		{
			addIfAny(design, getBest(player.getComputers(), null));
			addIfAny(design, getBest(player.getScanners(), null));
			addShields(design, player);
			// Hull 100 with fraction 0 gives a budget of 20 for specials.
			addSpecials(design, player, MILITARY_SPECIALS, (int)(hull.getSpace() * (SPECIALS_SHARE + specialsFraction)));
		}
		Weapon secondary = (Weapon)getBest(player.getWeapons(), "secondary");
		if (secondaryFraction > 0 && secondary != null)
		{
			// A share of the space left after the parts above, at least one: 80 left, share 0.25,
			// secondary of 6 gives 3.
			int qty = Math.max(1, (int)(secondaryFraction * design.getRemainingSpace() / secondary.getSpace()));
			for (int i = 0; i < qty; i++)
			{
				design.addWeapon(secondary);
			}
		}
		Weapon main = (Weapon)getBest(player.getWeapons(), "main");
		// Main weapons fill the rest while one fits.
		while (main != null && design.getRemainingSpace() >= main.getSpace())
		{
			design.addWeapon(main);
		}
		return design;
	}

	/**
	 * The player's craft hulls, smallest first.
	 */
	protected static Hull[] getCraftHulls(Player player)
	{
		ArrayList<Hull> hulls = new ArrayList<Hull>();
		for (int i = 0; i < player.getHulls().getQuantity(); i++)
		{
			Hull h = (Hull)player.getHulls().getTechnologyAtIndex(i);
			if ("craft".equals(h.getGroup()))
			{
				hulls.add(h);
			}
		}
		// Ascending by space; callers rely on the smallest coming first.
		hulls.sort((a, b) -> a.getSpace() - b.getSpace());
		return hulls.toArray(new Hull[hulls.size()]);
	}

	/**
	 * The fastest engine, the most advanced of equally fast ones; null when there is none.
	 */
	protected static Engine getFastest(Engines engines)
	{
		Engine best = null;
		for (int i = 0; i < engines.getQuantity(); i++)
		{
			Engine e = (Engine)engines.getTechnologyAtIndex(i);
			// Research cost stands for how advanced an engine is.
			if (best == null || e.getSpeed() > best.getSpeed() || (e.getSpeed() == best.getSpeed() && e.getCostToResearch() > best.getCostToResearch()))
			{
				best = e;
			}
		}
		return best;
	}

	/**
	 * The most advanced technology of the list, of the weapon role when one is given; or null.
	 */
	protected static Technology getBest(TechnologyList list, String role)
	{
		Technology best = null;
		for (int i = 0; i < list.getQuantity(); i++)
		{
			Technology t = list.getTechnologyAtIndex(i);
			// With a role every item is cast to Weapon, so a role may be given only for a weapon
			// list.
			if ((role == null || role.equals(((Weapon)t).getRole())) && (best == null || t.getCostToResearch() > best.getCostToResearch()))
			{
				best = t;
			}
		}
		return best;
	}

	/**
	 * Adds the part unless it is null.
	 */
	protected static void addIfAny(CraftDesign design, Technology part)
	{
		if (part != null)
		{
			design.add(part);
		}
	}

	/**
	 * Adds the most advanced shield of each group, in the order the player discovered the groups.
	 */
	protected static void addShields(CraftDesign design, Player player)
	{
		ArrayList<String> groups = new ArrayList<String>();
		for (int i = 0; i < player.getShields().getQuantity(); i++)
		{
			String group = player.getShields().getTechnologyAtIndex(i).getGroup();
			// Each group is added once, in the order first met.
			if (!groups.contains(group))
			{
				groups.add(group);
				design.add(player.getShields().getMostAdvancedWithGroup(group));
			}
		}
	}

	/**
	 * Adds the most advanced special of each group, in the order given, while their space stays
	 * within the budget and the hull's room.
	 */
	protected static void addSpecials(CraftDesign design, Player player, String[] groups, int budget) throws ApplicationError
	{
		for (String group : groups)
		{
			Special s = (Special)player.getSpecials().getMostAdvancedWithGroup(group);
			// A special that does not fit is skipped, but later ones may still be added; the
			// budget falls only by what is added.
			if (s != null && s.getSpace() <= budget && s.getSpace() <= design.getRemainingSpace())
			{
				design.add(s);
				budget -= s.getSpace();
			}
		}
	}

	/**
	 * The production of the player's most productive planet.
	 */
	protected static int getBestProduction(Player player)
	{
		int best = 0;
		Planet[] planets = player.getPlanets();
		for (int i = 0; planets != null && i < planets.length; i++)
		{
			// 0 when the player has no planets.
			best = Math.max(best, planets[i].getProductionOutput());
		}
		return best;
	}
}
