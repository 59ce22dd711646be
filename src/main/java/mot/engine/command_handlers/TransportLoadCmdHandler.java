/*
 * Resolves the source planet and the optional target planet of a transport-load request. It then
 * hands them, with the amount, the invade flag and the user's player, to TransportLoadCmd and
 * returns that command's result.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.Request;
import mot.common.command_delegates.TransportLoadCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command.TransportLoadCmd;
import mot.engine.planets.Planet;

/**
 * Handles a request to load colonists or troops onto transports.
 */
public class TransportLoadCmdHandler extends CommandHandler
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		TransportLoadCmdDeligate load = (TransportLoadCmdDeligate)request;
		// A null target name stays a null target, and an unknown name raises ApplicationError from
		// resolvePlanets. The target is resolved before the source, so when both names are unknown
		// the error names the target.
		Planet target = (load.getTarget() == null) ? null : resolvePlanets(new String[] { load.getTarget() })[0];
		return new TransportLoadCmd(resolvePlanets(new String[] { load.getSource() })[0], target, load.getAmount(),
				MotEngine.instance.getPlayersNotNull().getUserPlayer(userName), load.isInvade()).run();
	}
}
