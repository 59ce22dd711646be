/*
 * Passes the user's player and the requested per-turn spy recruiting effort to
 * SetRecruiteSpyEffortCmd and returns what that command's run produces. Nothing is checked here,
 * so any check of the effort's value is left to the command.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.Request;
import mot.common.command_delegates.SetRecruiteSpyEffortCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command.SetRecruiteSpyEffortCmd;

/**
 * Handles a request to set the money spent each turn recruiting spies.
 */
public class SetRecruiteSpyEffortCmdHandler extends CommandHandler
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		return new SetRecruiteSpyEffortCmd(MotEngine.instance.getPlayersNotNull().getUserPlayer(userName),
				((SetRecruiteSpyEffortCmdDeligate)request).getEffort()).run();
	}
}
