/*
 * Loads colonists or invading ground troops from a source planet onto the player's transports.
 * execute first asks the transport manager for a transport it offers at the source planet for the
 * invade flag, falling back to a free transport. It then checks ownership and population and
 * loops, filling one transport per pass until the amount is placed or no free transport remains.
 * Each pass joins the transport's existing task of the same kind or starts a new one. Any unplaced
 * remainder is sent to the player as a message. The result bundles fresh views of both planets,
 * the player and every transport in use.
 */
package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.adapter.PlanetVOAdapter;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.event.MessageEF;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.transports.Transport;
import mot.engine.transports.TransportManager;
import mot.engine.transports.TransportTask;
import mot.engine.transports.TransportTaskInvade;
import mot.engine.transports.TransportTaskMoveColonists;

public class TransportLoadCmd extends Command
{
	private Planet sourcePlanet;
	private Planet targetPlanet;
	private int amount;
	private boolean invade;
	
	public TransportLoadCmd(final Planet sourcePlanet, final Planet targetPlanet, final int amount,
			final Player player, final boolean invade)
	{
		super(player);
		this.sourcePlanet = sourcePlanet;
		this.targetPlanet = targetPlanet;
		this.amount = amount;
		this.invade = invade;
	}
	
	@Override
	protected CommandResult execute() throws ApplicationError,
			ValidationError
	{
		final TransportManager transportManager = player.getTransportManagerNotNull();
		// Only this first pick can reuse a partly filled transport; every later pass of the loop
		// takes a free transport only.
		Transport transport = transportManager.getMoveColonistsTransportWithSpareCapacityAt(sourcePlanet, invade);
		if (transport == null)
			transport = transportManager.getFreeTransport();
		
		if (transport == null)
			throw new ValidationError(L.noFreeTransport);
		
		if (sourcePlanet.getOwner() != player)
			throw new ValidationError(L.notOwnerOfSourcePlanet);
		
		// A null target passes this check and is handed on to the task constructors as it is.
		if (targetPlanet != null && targetPlanet.getOwner() != player)
			throw new ValidationError(L.notOwnerOfTargetPlanet);
		
		// Population must exceed amount + 5; for amount 10 a population of 16 passes and 15 is
		// rejected.
		if (sourcePlanet.getPopulation() <= amount + 5)
			throw new ValidationError(L.insufficientPopulationPrefix + amount + L.insufficientPopulationSuffix);
		
		while (transport != null && amount > 0)
		{
			// The load is capped by free space; for amount 30 and 20 spaces, 20 go now and 10
			// carry to the next transport.
			final int qty = Comp.min(amount, transport.getSpaceAvailable());
			final TransportTask task = transport.getTask();
			
			if (invade)
			{
				// The check uses the whole remaining amount, not qty; with 11 ground defence at
				// most 10 troops can leave.
				if (amount > sourcePlanet.getQtyGroundDefense() - 1)
					throw new ValidationError(L.insufficientGroundDefense);
				
				// Troops are added to an invasion already under way, while a transport carrying
				// colonists cannot take troops.
				if (task != null && task instanceof TransportTaskInvade)
				{
					((TransportTaskInvade) task).addTroops(transport, sourcePlanet, qty);
				}
				else if (task != null && task instanceof TransportTaskMoveColonists)
				{
					throw new ValidationError(L.transportBusyMovingColonists);
				}
				else
				{
					new TransportTaskInvade(transport, sourcePlanet, targetPlanet, qty);
				}	
			}
			else
			{
				// Mirrors the invade branch, but the limit is population rather than ground
				// defence.
				if (amount > sourcePlanet.getPopulation() - 1)
					throw new ValidationError(L.insufficientPopulation);
				
				if (task != null && task instanceof TransportTaskMoveColonists)
				{
					((TransportTaskMoveColonists) task).addColonists(transport, sourcePlanet, qty);
				}
				else if (task != null && task instanceof TransportTaskInvade)
				{
					throw new ValidationError(L.transportBusyInvading);	
				}
				else 
				{
					new TransportTaskMoveColonists(transport, sourcePlanet, targetPlanet, qty);
				}
			}

			// Only what was actually loaded is subtracted, so the loop ends when amount reaches
			// zero or no free transport is returned.
			amount -= qty;
			transport = transportManager.getFreeTransport();
		}
		
		// A shortfall is not an error: transports already loaded keep their load and the player is
		// only told.
		if (amount > 0)
			MotEngine.instance.broadcast(new MessageEF(L.notEnoughTransports), player);

		final StateUpdateCommandResult result = new StateUpdateCommandResult(new PlanetVOAdapter(sourcePlanet, player));
		if (targetPlanet != null)
			result.addStateUpdate(new PlanetVOAdapter(targetPlanet, player));
		
		result.addStateUpdate(new PlayerDetailsAdapter(player));
		
		final Transport[] transports = transportManager.getTransportsInUse();
		if (transports != null)
			result.addStateUpdate(EngineVoFactory.getMoos(transports, player));
		
		return result;
	}
}
