/*
 * Decides which technologies a destroyed craft leaves behind as salvage. It gathers the hull,
 * engine, computers, scanners, shields, specials and weapons, plus any salvage the craft already
 * carried, into one list. It then computes a single chance from the base 0.3 scaled by the weapon
 * and special salvage effects, and makes one Utils.random call per item with that chance to decide
 * whether the item is kept.
 */
package mot.engine.battles;

import mot.common.bean.SalvageList;
import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Specials;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.Weapons;
import mot.common.util.Utils;
import mot.engine.crafts.Craft;
import mot.engine.crafts.WeaponBays;

public class SalvageFactory {
    private static final double BASE_SALVAGE_PERCENT = 0.3d;

    /**
     * Example: a weapon effect of 1.5 and a special effect of 2.0 give 0.3 × 1.5 × 2.0 = 0.9. A
     * craft with no weapon bays, no weapon list or no specials leaves that factor out.
     */
    public static double getPercentToSalvage(BattleCraft battleCraft) {
        // technologies
        Craft craft = battleCraft.getCraft();
        double percent = BASE_SALVAGE_PERCENT;
        WeaponBays weaponBays = craft.getWeaponBays();
        if (weaponBays != null) {
            Weapons weapons = weaponBays.getAllWeaponsAsList();
            if (weapons != null) {
                percent *= weapons.getSalvageEffect();
            }
        }
        Specials specials = craft.getSpecials();
        if (specials != null) {
            percent *= specials.getSalvageEffect();
        }
        return percent;
    }

    public static SalvageList create(BattleCraft battleCraft) {
        // technologies
        Craft craft = battleCraft.getCraft();
        TechnologyList technologies = new GeneralTechnologyList();
        technologies.add(craft.getHull());
        technologies.add(craft.getEngine());
        technologies.add(craft.getComputers());
        technologies.add(craft.getScanners());
        technologies.add(craft.getShields());
        technologies.add(craft.getSpecials());
        WeaponBays weaponBays = craft.getWeaponBays();
        if (weaponBays != null) {
            technologies.add(weaponBays.getAllWeapons());
        }

        SalvageList salvage = battleCraft.getSalvage();
        if (salvage != null) {
            // Salvage the craft was already carrying goes through the same roll, so it can be lost
            // again.
            technologies.add(salvage.getAllAsArray());
        }

        // calculate probabilities of each technology being salvaged
        double percentToSalvage = getPercentToSalvage(battleCraft);

        // collect technologies decided upon
        SalvageList newSalvage = new SalvageList();
        Technology[] items = technologies.getAllAsArray();
        for (int i = 0; i < items.length; i++) {
            Technology tech = items[i];
            // Every item, including duplicate items, gets its own roll with the same chance, so
            // items are kept or dropped independently.
            if (Utils.random(percentToSalvage)) {
                newSalvage.add(tech);
            }
        }

        return newSalvage;
    }
}
