package mot.engine.players;

import mot.common.designs.CraftDesign;
import mot.common.technology.Hull;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;

/**
 * Designs a computer player's craft to invade planets: the largest hull its best planet builds
 * quickly enough, the fastest engine, the best computer and shields, one invasion weapon,
 * secondary weapons (one for each 25 of the space left, at least one), twice as many main weapons
 * where they fit, and specials in the order of INVADER_SPECIALS in the room left.
 */
public class CraftDesignerInvader extends CraftDesignerMilitary
{
	private static final String[] INVADER_SPECIALS = { "SpacePods", "Invasion" };

	/**
	 * The most turns the best planet may take to pay for the hull.
	 */
	private static final int TURNS_FOR_HULL = 15;

	/**
	 * Designs an invader, or returns null when the player has no invasion weapon.
	 */
	public CraftDesign designCraft(ComputerPlayer player) throws ApplicationError
	{
		Weapon invasion = (Weapon)getBest(player.getWeapons(), "invasion");
		if (invasion == null)
		{
			return null;
		}
		Hull[] hulls = getCraftHulls(player);
		Hull hull = hulls[0];
		for (Hull h : hulls)
		{
			// Hulls go smallest first, so the last one whose cost is within TURNS_FOR_HULL turns
			// of the best planet's production wins: production 10 allows cost up to 150. If none
			// is within it, the smallest is kept.
			hull = (h.getCostToBuild() <= TURNS_FOR_HULL * getBestProduction(player)) ? h : hull;
		}
		CraftDesign design = new CraftDesign("Invader", hull, getFastest(player.getEngines()));
		addIfAny(design, getBest(player.getComputers(), null));
		addShields(design, player);
		Weapon secondary = (Weapon)getBest(player.getWeapons(), "secondary");
		// The invasion weapon's space is held back first: remaining 110, invasion 10 gives 4
		// secondaries.
		int qty = (secondary == null) ? 0 : Math.max(1, (design.getRemainingSpace() - invasion.getSpace()) / 25);
		for (int i = 0; i < qty; i++)
		{
			design.addWeapon(secondary);
		}
		design.addWeapon(invasion);
		Weapon main = (Weapon)getBest(player.getWeapons(), "main");
		// At most twice the secondaries, so no main weapons when there is no secondary.
		for (int i = 0; main != null && i < 2 * qty && design.getRemainingSpace() >= main.getSpace(); i++)
		{
			design.addWeapon(main);
		}
		addSpecials(design, player, INVADER_SPECIALS, design.getRemainingSpace());
		return design;
	}
}
