package mot.engine.crafts;

import mot.common.designs.CraftDesign;
import mot.common.util.ApplicationError;
import mot.engine.MotEngine;
import mot.engine.common.Orbit;
import mot.engine.players.Player;

/**
 * Builds crafts into the game.
 */
public class CraftFactory
{
	/**
	 * Builds a craft to the design for the owner, names it after the design with the design's
	 * next number, and registers it with the owner and the engine.
	 * 
	 * @param origin    The player whose design it is.
	 * @param joinFleet True to put it in a fleet of the owner already at the orbit.
	 * @param toWaypoint True to send it to the owner's fleet waypoint.
	 */
	public static Craft getCraftInstance(CraftDesign design, Player owner, Player origin, Orbit orbit, boolean joinFleet, boolean toWaypoint)
			throws ApplicationError
	{
		Craft craft = new Craft(owner, origin, design, orbit);
		craft.setName(MotEngine.instance.getNameGenerator().getNextName(design.getName()));
		MotEngine.instance.getCrafts().add(craft);
		owner.addCraft(craft);
		Fleet[] fleets = owner.getFleet();
		// joinFleet doubles as the loop guard, so the craft joins only the first fleet at the same
		// stellar object. A null fleet list means there is no fleet to join.
		for (int i = 0; joinFleet && fleets != null && i < fleets.length; i++)
		{
			if (orbit.atSameSO(fleets[i].getOrbit()))
			{
				fleets[i].add(craft);
				joinFleet = false;
			}
		}
		// The waypoint applies after any fleet join; with no waypoint the craft stays at the
		// orbit.
		if (toWaypoint && owner.getFleetWayPoint() != null)
		{
			craft.moveTo(owner.getFleetWayPoint());
		}
		return craft;
	}

	/**
	 * Builds a craft to the player's own design.
	 */
	public static Craft build(CraftDesign design, Player player, Orbit orbit) throws ApplicationError
	{
		// A craft built this way never joins a fleet or goes to a waypoint.
		return getCraftInstance(design, player, player, orbit, false, false);
	}
}
