package mot.common.technology;

import java.util.ArrayList;

/**
 * A list of weapons; the weapons of a craft keep repeats, one unit per weapon fitted.
 */
public class Weapons extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Weapons()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Weapons(Weapons list)
	{
		super(list);
	}

	/**
	 * Keeps repeats.
	 */
	@Override
	protected void reset()
	{
	}

	/**
	 * The weapons, in order.
	 */
	public Weapon[] getWeapons()
	{
		// Includes repeats, so a craft with 3 lasers gives 3 entries. Every entry must be a Weapon
		// for the cast to hold.
		Weapon[] weapons = new Weapon[getQuantity()];
		for (int i = 0; i < weapons.length; i++)
		{
			weapons[i] = (Weapon)getTechnologyAtIndex(i);
		}
		return weapons;
	}

	/**
	 * The weapons that can be fitted to a craft, of the group when one is given.
	 */
	public Weapons getCraftWeapons(String group)
	{
		Weapons list = new Weapons();
		for (Weapon w : getWeapons())
		{
			// A null group means every group. Only the "planet" role is left out, so a null role
			// passes.
			if (!"planet".equals(w.getRole()) && ((group == null) || group.equals(w.getGroup())))
			{
				list.add(w);
			}
		}
		return list;
	}

	/**
	 * The weapons that can be built on a planet that has the given weapons: those of the main and
	 * planet roles that do more damage than the planet's best of their group.
	 */
	public Weapon[] getPlanetWeapons(Weapons existing)
	{
		ArrayList<Weapon> list = new ArrayList<Weapon>();
		for (Weapon w : getWeapons())
		{
			// When existing is given, every weapon's group must be non-null. Example: if the
			// planet's best laser does 10, a laser doing 12 qualifies and one doing 10 does not.
			Weapon best = (existing == null) ? null : existing.getMaxDamageWeaponWithGroup(w.getGroup());
			if (("main".equals(w.getRole()) || "planet".equals(w.getRole())) && ((best == null) || (w.getDamage() > best.getDamage())))
			{
				list.add(w);
			}
		}
		return list.toArray(new Weapon[list.size()]);
	}

	/**
	 * The invasion weapon with the most damage, or null.
	 */
	public Weapon getBestGroundWeaponDamage()
	{
		Weapon best = null;
		for (Weapon w : getWeapons())
		{
			// The strict > keeps the first of equally damaging weapons.
			if ("invasion".equals(w.getRole()) && ((best == null) || (w.getDamage() > best.getDamage())))
			{
				best = w;
			}
		}
		return best;
	}

	/**
	 * The weapon of the group with the most damage, or null.
	 */
	public Weapon getMaxDamageWeaponWithGroup(String group)
	{
		Weapon best = null;
		for (Weapon w : getWeapons())
		{
			if (group.equals(w.getGroup()) && ((best == null) || (w.getDamage() > best.getDamage())))
			{
				best = w;
			}
		}
		return best;
	}

	/**
	 * The number of weapons of the group.
	 */
	public int getQuantityWithGroup(String group)
	{
		Technology[] all = getAllWithGroup(group);
		// Counts units, repeats included.
		return (all == null) ? 0 : all.length;
	}

	@Override
	public WeaponBundle[] getDistinct()
	{
		// The cast holds because createBundles here returns a WeaponBundle[].
		return (WeaponBundle[])super.getDistinct();
	}

	@Override
	protected TechnologyBundle createBundle(Technology technology, int qty)
	{
		return new WeaponBundle((Weapon)technology, qty);
	}

	@Override
	protected TechnologyBundle[] createBundles(int size)
	{
		return new WeaponBundle[size];
	}

	@Override
	protected String getElementName()
	{
		return "weapons";
	}
}
