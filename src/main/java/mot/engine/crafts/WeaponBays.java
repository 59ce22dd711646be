package mot.engine.crafts;

import java.util.ArrayList;

import mot.common.designs.WeaponBayDesign;
import mot.common.designs.WeaponBaysDesign;
import mot.common.technology.Weapon;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;

/**
 * The weapon bays of a craft, each holding its weapons, one unit per weapon.
 */
public class WeaponBays extends XMLBean
{
	private ArrayList<Weapons> bays = new ArrayList<Weapons>();

	/**
	 * Constructor.
	 */
	private WeaponBays()
	{
	}

	/**
	 * Constructor fitting the weapons of the design's bays.
	 */
	public WeaponBays(WeaponBaysDesign design) throws ApplicationError
	{
		for (WeaponBayDesign bay : design.getBaysAsArray())
		{
			// One Weapons list per bay, in the order of the design's bays.
			bays.add(bay.getWeaponsList());
		}
	}

	/**
	 * The bays.
	 */
	public Weapons[] getBays()
	{
		// An empty array when there are no bays, never null.
		return bays.toArray(new Weapons[bays.size()]);
	}

	/**
	 * Every weapon of every bay, one unit per weapon.
	 */
	public Weapons getAllWeaponsAsList()
	{
		Weapons all = new Weapons();
		for (Weapons bay : bays)
		{
			all.add(bay);
		}
		return all;
	}

	/**
	 * Every weapon of every bay, or null when there is none.
	 */
	public Weapon[] getAllWeapons()
	{
		Weapons all = getAllWeaponsAsList();
		// Unlike getBays, this gives null rather than an empty array when no bay holds a weapon.
		return (all.getQuantity() == 0) ? null : all.getWeapons();
	}

	@Override
	protected String getElementName()
	{
		return "weapon-bays";
	}
}
