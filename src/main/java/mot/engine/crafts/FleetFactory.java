package mot.engine.crafts;

import mot.common.util.ApplicationError;
import mot.engine.MotEngine;

/**
 * Makes fleets.
 */
public class FleetFactory
{
	/**
	 * Makes a fleet of the crafts, named by the engine, where the first craft is, and gives it to
	 * the first craft's owner; null when no craft is given.
	 */
	public static Fleet create(Craft... crafts) throws ApplicationError
	{
		// Only the first craft is checked for null; its owner and orbit become the fleet's.
		if (crafts.length == 0 || crafts[0] == null)
		{
			return null;
		}
		Fleet fleet = new Fleet(MotEngine.instance.getNameGenerator().getNextName("Fleet"), crafts[0].getOwner(), crafts[0].getOrbit());
		for (Craft c : crafts)
		{
			fleet.add(c);
		}
		// The owner gets the fleet only after the crafts are in it.
		crafts[0].getOwner().addFleet(fleet);
		return fleet;
	}
}
