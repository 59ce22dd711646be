package mot.client.swing.window.craft.actions;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.craft.CraftDesignWindow;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.technology.Technologies;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Designs a warship of the player's most advanced parts: a craft hull (or the hull of the design
 * being edited, with a hull provider), an engine, computer, scanner and shield, the rest of the
 * space filled with the best main weapon.
 */
public class CraftDesignButtonAuto extends MotButton
{
	private final CraftDesignWindow window;

	private final CraftDesignButtonHullProvider hullProvider;

	/**
	 * Constructor of the button that picks the hull too.
	 */
	public CraftDesignButtonAuto(CraftDesignWindow window, PlayerDelegate origin)
	{
		this(window, origin, null);
	}

	/**
	 * Constructor of the button that keeps the hull the provider names.
	 */
	public CraftDesignButtonAuto(CraftDesignWindow window, PlayerDelegate origin, CraftDesignButtonHullProvider hullProvider)
	{
		// The label tells the player whether the current hull is kept.
		super(hullProvider == null ? L.autoDesign : L.autoDesignKeepHull);
		this.window = window;
		this.hullProvider = hullProvider;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		UserPlayerDelegate owner = window.getOwner();
		// With a provider, the hull is looked up by its name. Without one, the most advanced hull
		// of the "craft" group is used.
		Technology hull = hullProvider != null ? Technologies.getTechnology(hullProvider.getCurrentHullName())
				: best(owner.getHulls() == null ? null : owner.getHulls().getAllWithGroup("craft"), null);
		if (hull == null)
		{
			// Without a hull no design can be built, so the window is left unchanged.
			throw new ValidationError(L.noCraftHull);
		}
		// The new design keeps the current name but replaces all of its parts.
		CraftDesign d = new CraftDesign(window.getDesign().getName(), hull);
		// Parts go in this order: engine, computer, scanner, shield. One that doesn't fit the
		// space left is skipped, not reported.
		fit(d, best(all(owner.getEngines()), null));
		fit(d, best(owner.getComputers() == null ? null : owner.getComputers().getAllWithGroup("Computer"), null));
		fit(d, best(all(owner.getScanners()), null));
		fit(d, best(all(owner.getShields()), null));
		Technology weapon = best(owner.getWeapons() == null ? null : all(owner.getWeapons().getCraftWeapons(null)), "main");
		// The space > 0 test stops a zero-space weapon from looping forever. E.g. with 25 left and
		// a weapon of 10, two are added and 5 stay free.
		while (weapon != null && weapon.getSpace() > 0 && weapon.getSpace() <= d.getRemainingSpace())
		{
			d.add(weapon);
		}
		// The old selection may not be in the new design.
		window.setSelection(null);
		window.updateDesign(d);
	}

	private static Technology[] all(TechnologyList list)
	{
		return list == null ? null : list.getAllAsArray();
	}

	/**
	 * The most advanced (dearest to research) of the technologies, of the weapon role when one is
	 * given; or null.
	 */
	private static Technology best(Technology[] techs, String role)
	{
		Technology best = null;
		for (int i = 0; techs != null && i < techs.length; i++)
		{
			// The cast to Weapon runs only when a role is given, so pass a role only with weapons.
			// Ties keep the first found.
			if ((role == null || role.equals(((Weapon)techs[i]).getRole())) && (best == null || techs[i].getCostToResearch() > best.getCostToResearch()))
			{
				best = techs[i];
			}
		}
		return best;
	}

	private static void fit(CraftDesign d, Technology part) throws ApplicationError
	{
		if (part != null && part.getSpace() <= d.getRemainingSpace())
		{
			d.add(part);
		}
	}
}
