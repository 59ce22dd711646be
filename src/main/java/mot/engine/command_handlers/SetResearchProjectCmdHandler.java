/*
 * Looks up the named technology through Technologies.getTechnology and has SetResearchProjectCmd
 * make it the user's research project, returning that command's result. The name is not checked
 * here, so what an unknown name yields depends on Technologies and the command.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.Request;
import mot.common.command_delegates.SetResearchProjectCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.technology.Technologies;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command.SetResearchProjectCmd;

/**
 * Handles a request to research a technology.
 */
public class SetResearchProjectCmdHandler extends CommandHandler
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		String technology = ((SetResearchProjectCmdDeligate)request).getTechnology();
		return new SetResearchProjectCmd(Technologies.getTechnology(technology), MotEngine.instance.getPlayersNotNull().getUserPlayer(userName))
				.run();
	}
}
