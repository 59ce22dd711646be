/*
 * Returns each player's name and graph data as a GraphState, one entry per player in the engine's
 * order, including the requester. The request's contents are not read.
 */
package mot.engine.command_handlers;

import mot.common.bean.stats.GraphPlayerState;
import mot.common.bean.stats.GraphState;
import mot.common.command_delegates.Request;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.players.Player;

public class FetchGraphCmdHandler extends MessageHandlerBase
{
	@Override
	public CommandResult process(final Request request,
			final String userName,
			final ClientEventProcessor clientEventProcessor) throws ApplicationError, ValidationError
	{
		final Player[] players = MotEngine.instance.getPlayersNotNull().getPlayers();
		final Player selfPlayer = MotEngine.instance.getPlayersNotNull().getUserPlayer(userName);
		
		// A login with no player gets null rather than an error.
		if (selfPlayer == null)
			return null;
		
		// The array is sized to the full player list, so every slot is filled by the loop below.
		final GraphPlayerState[] playerState = new GraphPlayerState[players.length];
		
		for (int i = 0; i < players.length; i++)
		{
			playerState[i] = new GraphPlayerState(players[i].getName(), players[i].getGraph());
		}
		
		return new GraphState(playerState);
	}
}
