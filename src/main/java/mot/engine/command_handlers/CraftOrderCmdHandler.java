/*
 * Routes four request kinds, which MessageHandlerBase all registers to this handler, to their
 * engine commands: end turn, transport order, leaving a fleet and craft order. The request's
 * runtime type picks the branch, checked in that order, and a request matching none of the first
 * three is treated as a craft order. Names in the request are resolved through CommandHandler's
 * lookups, which raise ApplicationError when nothing matches.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.CraftOrderCmdDeligate;
import mot.common.command_delegates.EndTurnCmdDeligate;
import mot.common.command_delegates.LeaveFleetCmdDeligate;
import mot.common.command_delegates.Request;
import mot.common.command_delegates.TransportOrderCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command.CraftOrderCmd;
import mot.engine.command.EndTurnCmd;
import mot.engine.command.LeaveFleetCmd;
import mot.engine.command.TransportOrderCmd;
import mot.engine.common.Orbit;
import mot.engine.crafts.Craft;
import mot.engine.players.Player;
import mot.engine.transports.Transport;

/**
 * Handles the user's orders: moving a craft or fleet with an order, leaving a fleet, a transport's
 * load, and ending the turn.
 */
public class CraftOrderCmdHandler extends CommandHandler
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		Player player = MotEngine.instance.getPlayersNotNull().getUserPlayer(userName);
		if (request instanceof EndTurnCmdDeligate)
		{
			return new EndTurnCmd(player).run();
		}
		if (request instanceof TransportOrderCmdDeligate)
		{
			TransportOrderCmdDeligate cmd = (TransportOrderCmdDeligate)request;
			// The name is looked up among the player's transports first, then among the engine's
			// crafts and the player's fleets; the cast needs the match to be a transport.
			return new TransportOrderCmd((Transport)resolveMoo(cmd.getTransport(), player), player, cmd.isDelete()).run();
		}
		if (request instanceof LeaveFleetCmdDeligate)
		{
			return new LeaveFleetCmd((Craft)resolveCraftBase(((LeaveFleetCmdDeligate)request).getCraft(), player), player).run();
		}
		CraftOrderCmdDeligate cmd = (CraftOrderCmdDeligate)request;
		// A planet name, when given, wins over the stellar-object name; either way the target is
		// that object's orbit.
		Orbit target = (cmd.getPlanet() == null) ? MotEngine.instance.getStellarObjects().getStellarObject(cmd.getStellarObject()).getOrbit()
				: resolvePlanets(new String[] { cmd.getPlanet() })[0].getOrbit();
		return new CraftOrderCmd(resolveMoo(cmd.getCraft(), player), player, target, cmd.getOrder()).run();
	}
}
