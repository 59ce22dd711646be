/*
 * Turns a set-project request into a SetProjectCmd for the user's player and returns that
 * command's result. It resolves the request's planets and passes along the design, repeat setting
 * and all-idle flag.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.Request;
import mot.common.command_delegates.SetProjectCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.designs.ProjectDesign;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command.SetProjectCmd;
import mot.engine.players.UserPlayer;

public class SetProjectCmdHandler extends CommandHandler
{

	@Override
	public CommandResult process(final Request request,
			final String userName,
			final ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		final SetProjectCmdDeligate cmd = (SetProjectCmdDeligate) request;
		final ProjectDesign design = cmd.getProject();
		
		final UserPlayer userPlayer = MotEngine.instance.getPlayersNotNull().getUserPlayer(userName);
		
		// Planet references from the request are resolved to engine planets before the command is
		// built.
		final SetProjectCmd setProjectCmd = new SetProjectCmd(resolvePlanets(cmd.getPlanets()),
				design,
				cmd.getRepeat(),
				userPlayer,
				cmd.isAllIdle());
		
		// execute is protected and this handler is in another package, so the command is started
		// through run.
		return setProjectCmd.run();
	}

}
