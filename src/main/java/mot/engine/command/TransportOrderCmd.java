package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.adapter.PlanetVOAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.common.MoveableOwnedObject;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.transports.Transport;
import mot.engine.transports.TransportTask;

/**
 * A player has a transport deliver its load (invading troops, colonists) at the planet it orbits
 * now, or deletes the load, which frees the transport.
 */
public class TransportOrderCmd extends Command
{
	private final Transport transport;

	private final boolean delete;

	/**
	 * Constructor.
	 * 
	 * @param delete True to drop the load instead of delivering it.
	 */
	public TransportOrderCmd(Transport transport, Player player, boolean delete)
	{
		super(player);
		this.transport = transport;
		this.delete = delete;
	}

	@Override
	protected CommandResult execute() throws ApplicationError, ValidationError
	{
		if (!transport.isOwnedBy(player))
		{
			throw new ValidationError(L.notOwnerOfCraft);
		}
		TransportTask task = transport.getTask();
		// A transport in no orbit has no planet.
		Planet planet = (transport.getOrbit() == null) ? null : transport.getOrbit().getPlanet();
		// With no load, both delivery and deletion are refused. Only delivery also needs a planet.
		if (task == null || (!delete && planet == null))
		{
			throw new ValidationError(L.transportCannotDeliver);
		}
		// The task comes off before delivery runs, and it stays off whether the load is delivered
		// or deleted.
		transport.setTask(null);
		StateUpdateCommandResult result = new StateUpdateCommandResult();
		if (!delete)
		{
			task.deliver(transport, planet);
			// The planet goes back only when a load was delivered to it.
			result.addStateUpdate(new PlanetVOAdapter(planet, player));
		}
		// The transport always goes back, now with no task.
		result.addStateUpdate(EngineVoFactory.getMoos(new MoveableOwnedObject[] { transport }, player));
		return result;
	}
}
