package mot.engine.command_handlers;

import mot.common.util.ApplicationError;
import mot.engine.MotEngine;
import mot.engine.common.MoveableOwnedObject;
import mot.engine.crafts.CraftBase;
import mot.engine.crafts.Fleet;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.transports.Transport;

/**
 * Base of the handlers that run an engine command, with the lookups of the objects a request
 * names.
 */
public abstract class CommandHandler extends MessageHandlerBase
{
	/**
	 * The planets of those names.
	 */
	protected Planet[] resolvePlanets(String[] names) throws ApplicationError
	{
		// The result is in the order of the names. One unknown name throws, and no array is
		// returned.
		Planet[] planets = new Planet[names.length];
		for (int i = 0; i < names.length; i++)
		{
			planets[i] = MotEngine.instance.getStellarObjects().getPlanet(names[i]);
			if (planets[i] == null)
			{
				throw new ApplicationError("No planet " + names[i]);
			}
		}
		return planets;
	}

	/**
	 * The player's craft, fleet or transport of that name.
	 */
	protected MoveableOwnedObject resolveMoo(String name, Player owner) throws ApplicationError
	{
		// Transports are searched first, so a transport hides a craft or fleet of the same name.
		for (Transport t : owner.getTransportManagerNotNull().getTransports())
		{
			if (t.getName().equals(name))
			{
				return t;
			}
		}
		return resolveCraftBase(name, owner);
	}

	/**
	 * The player's craft or fleet of that name.
	 */
	protected CraftBase resolveCraftBase(String name, Player owner) throws ApplicationError
	{
		// Crafts are looked up among all the engine's crafts, fleets only among the owner's.
		// Ownership is left to each command to check.
		CraftBase craft = MotEngine.instance.getCrafts().getCraft(name);
		Fleet[] fleets = owner.getFleet();
		// The loop stops at the first match; a craft found by getCraft wins over a fleet of the
		// same name.
		for (int i = 0; craft == null && fleets != null && i < fleets.length; i++)
		{
			craft = name.equals(fleets[i].getName()) ? fleets[i] : null;
		}
		if (craft == null)
		{
			throw new ApplicationError("No craft or fleet " + name);
		}
		return craft;
	}
}
