package mot.common.technology;

/**
 * A weapon with a number of units.
 */
public class WeaponBundle extends TechnologyBundle
{
	/**
	 * Constructor.
	 */
	public WeaponBundle(Weapon weapon, int qty)
	{
		// Weapons.createBundle makes these, so Weapons.getDistinct can cast its array.
		super(weapon, qty);
	}
}
