/*
 * Answers a request for the whole game state as the user's player sees it.
 * EngineVoFactory.getGameState builds the value objects, which go back together as one state
 * update. The request itself is not read, and the handler needs none of CommandHandler's lookups,
 * so it extends MessageHandlerBase directly.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.Request;
import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.engine.MotEngine;
import mot.engine.common.EngineVoFactory;

/**
 * Handles a request for everything the user may see of the game.
 */
public class FetchGameStateCmdHandler extends MessageHandlerBase
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError
	{
		StateUpdateCommandResult result = new StateUpdateCommandResult();
		result.addStateUpdate(EngineVoFactory.getGameState(MotEngine.instance.getPlayersNotNull().getUserPlayer(userName)));
		return result;
	}
}
