package mot.engine.adapter;

import mot.common.vo.CraftVO;
import mot.engine.common.EngineVoFactory;
import mot.engine.crafts.Craft;
import mot.engine.players.Player;

/**
 * A craft as the viewer sees it: its hull (the craft's own instance), origin and fleet always;
 * its design, parts and move orders only when it is the viewer's or its spies watch the owner.
 */
public class CraftVOAdapter extends CraftVO
{
	/**
	 * Constructor.
	 */
	public CraftVOAdapter(Craft craft, Player viewer)
	{
		// The navigator comes from getNavigator with the viewer, so move orders depend on who
		// looks.
		super(craft.getName(), craft.getOwner().getName(), craft.getLocation(), EngineVoFactory.getNavigator(craft, viewer),
				EngineVoFactory.getOrbit(craft.getOrbit()), craft.getSpeed(), 0);
		origin = (craft.getOrigin() == null) ? null : craft.getOrigin().getName();
		fleet = (craft.getFleet() == null) ? null : craft.getFleet().getName();
		hull = craft.getHull();
		// Without detail rights, design, engine, computers, weapons, shields, scanners and
		// specials stay at their defaults.
		if (EngineVoFactory.canViewDetails(viewer, craft.getOwner()))
		{
			design = craft.getDesign();
			engine = craft.getEngine();
			computers = craft.getComputers();
			// A craft without weapon bays has null weapons, not an empty list.
			weapons = (craft.getWeaponBays() == null) ? null : craft.getWeaponBays().getAllWeaponsAsList();
			shields = craft.getShields();
			scanners = craft.getScanners();
			specials = craft.getSpecials();
		}
	}
}
