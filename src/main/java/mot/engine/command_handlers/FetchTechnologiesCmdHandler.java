/*
 * Returns another player's technology list, but only when the requesting user's spy center allows
 * viewing that player's details. The request must name a player who exists, and those checks come
 * before the spy check, so a name is validated before any spying rule applies.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.FetchTechnologiesCmdDelegate;
import mot.common.command_delegates.Request;
import mot.common.command_results.CommandResult;
import mot.common.command_results.TechnologyListCR;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.players.Player;
import mot.engine.spies.SpyCenter;

public class FetchTechnologiesCmdHandler extends MessageHandlerBase
{
	@Override
	public CommandResult process(final Request request,
			final String userName,
			final ClientEventProcessor clientEventProcessor) throws ApplicationError, ValidationError
	{
		final FetchTechnologiesCmdDelegate cmd = (FetchTechnologiesCmdDelegate) request; 
		
		final String playerName = cmd.getPlayer();
		// These two messages are plain text, while the spy refusal below uses a localised string.
		if (playerName == null)
			throw new ValidationError("Must specify a player");

		final Player targetPlayer = MotEngine.instance.getPlayersNotNull().getPlayer(playerName);
		if (targetPlayer == null)
			throw new ValidationError("Player " + playerName + " does not exist");
		
		final Player selfPlayer = MotEngine.instance.getPlayersNotNull().getUserPlayer(userName);
		final SpyCenter spyCenter = selfPlayer.getSpyCenter();
		
		// A player without a spy center is refused with the same error as one whose spy center
		// denies access.
		if (spyCenter == null || !spyCenter.canViewDetailsOf(targetPlayer))
			throw new ValidationError(L.cannotViewTechnologies);
			
		return new TechnologyListCR( targetPlayer.getTechnologies() );
	}
}
