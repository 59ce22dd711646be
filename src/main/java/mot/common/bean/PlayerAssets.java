package mot.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

import mot.common.lang.L;
import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;

/**
 * One side of a trade between two players: money, technologies, planets and crafts (by name).
 */
public class PlayerAssets implements Serializable
{
	private int money;

	private final GeneralTechnologyList technologies = new GeneralTechnologyList();

	private final ArrayList<String> planets = new ArrayList<String>();

	private final ArrayList<String> crafts = new ArrayList<String>();

	/**
	 * Adds the amount of money.
	 */
	public void addMoney(int amount)
	{
		// Nothing bounds the amount. A negative amount lowers the money, and an int sum past its
		// limit wraps around.
		money += amount;
	}

	/**
	 * Access method.
	 */
	public int getMoney()
	{
		return money;
	}

	/**
	 * Adds the technology.
	 */
	public void addTechnology(Technology technology)
	{
		technologies.add(technology);
	}

	/**
	 * The technologies.
	 */
	public TechnologyList getTechnologList()
	{
		// This returns the live list, so a technology added through it belongs to this side.
		return technologies;
	}

	/**
	 * Adds the planet of that name.
	 */
	public void addPlanet(String name)
	{
		planets.add(name);
	}

	/**
	 * The names of the planets.
	 */
	public String[] getPlanets()
	{
		return planets.toArray(new String[planets.size()]);
	}

	/**
	 * Adds the craft of that name.
	 */
	public void addCraft(String name)
	{
		crafts.add(name);
	}

	/**
	 * The names of the crafts.
	 */
	public String[] getCrafts()
	{
		return crafts.toArray(new String[crafts.size()]);
	}

	/**
	 * The names of the crafts as a list.
	 */
	public NameList getCraftNames()
	{
		// NameList copies the array, so the result does not follow crafts added later.
		return new NameList(getCrafts());
	}

	/**
	 * True when the side holds anything.
	 */
	public boolean hasAssets()
	{
		// Only zero money counts as none, so negative money also makes this true.
		return money != 0 || technologies.getQuantity() > 0 || !planets.isEmpty() || !crafts.isEmpty();
	}

	/**
	 * The assets as text for the player, such as "Money 100, Weapon Laser, Planet Mars".
	 */
	public String getNameList()
	{
		ArrayList<String> items = new ArrayList<String>();
		if (money != 0)
		{
			// For example, money 100 and planet Mars give L.MONEY + " 100, " + L.PLANET + " Mars".
			// Technologies come between the money and the planets, followed by the crafts.
			items.add(L.MONEY + " " + money);
		}
		for (int i = 0; i < technologies.getQuantity(); i++)
		{
			items.add(technologies.getTechnologyAtIndex(i).getFullNameSpaceSeperated());
		}
		planets.forEach(p -> items.add(L.PLANET + " " + p));
		crafts.forEach(c -> items.add(L.CRAFT + " " + c));
		// A side holding nothing gives an empty string.
		return String.join(", ", items);
	}
}
