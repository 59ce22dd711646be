package mot.client.swing.tables;

import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.lang.L;
import mot.common.technology.Weapon;

/**
 * The table of a weapon's properties.
 */
public class WeaponTable
{
	/**
	 * The table of the weapon, with its header row.
	 */
	public static TechnologyTablePanel createWithHeader(Weapon weapon)
	{
		// There are six headers and six values in the same order. Damage is formatted like the
		// other numbers.
		return new TechnologyTablePanel(new String[] { L.techName, L.damageLabel, L.techRole, L.costToResearchLabel, L.costToBuildLabel, L.spaceLabel },
				weapon.getName(), TechnologyGridFactory.format(weapon.getDamage()), weapon.getRole(), weapon.getCostToResearch(), weapon.getCostToBuild(), weapon.getSpace());
	}
}
