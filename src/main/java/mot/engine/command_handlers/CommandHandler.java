package mot.engine.command_handlers;

import mot.common.util.ApplicationError;
import mot.engine.MotEngine;
import mot.engine.planets.Planet;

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
}
