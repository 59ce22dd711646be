/*
 * Routes the four diplomacy request kinds registered to it to their engine commands, with the
 * user's player as the acting side. Salvage sales, asset trades and treaty answers are picked by
 * type, and any other request falls through to TreatyCmd. The other player is named by a string
 * and resolved with resolvePlayer. An unknown name therefore raises ApplicationError, while a null
 * name passes on as a null player.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.AnswerTreatyCmdDeligate;
import mot.common.command_delegates.AssetsCmdDeligate;
import mot.common.command_delegates.Request;
import mot.common.command_delegates.SellSalvageCmdDeligate;
import mot.common.command_delegates.TreatyCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command.AnswerTreatyCmd;
import mot.engine.command.AssetsCmd;
import mot.engine.command.SellSalvageCmd;
import mot.engine.command.TreatyCmd;
import mot.engine.players.Player;

/**
 * Handles the requests of the empire windows: treaties and war, answers to proposals, trades of
 * assets and the sale of salvage.
 */
public class DiplomacyCmdHandler extends CommandHandler
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		Player user = MotEngine.instance.getPlayersNotNull().getUserPlayer(userName);
		if (request instanceof SellSalvageCmdDeligate)
		{
			return new SellSalvageCmd(user, ((SellSalvageCmdDeligate)request).getSalvage()).run();
		}
		if (request instanceof AssetsCmdDeligate)
		{
			AssetsCmdDeligate r = (AssetsCmdDeligate)request;
			return new AssetsCmd(user, resolvePlayer(r.getPlayer()), r.getOffered(), r.getWanted()).run();
		}
		if (request instanceof AnswerTreatyCmdDeligate)
		{
			AnswerTreatyCmdDeligate r = (AnswerTreatyCmdDeligate)request;
			return new AnswerTreatyCmd(user, resolvePlayer(r.getPlayer()), r.isAccept()).run();
		}
		// Reached by anything not matched above; of the four classes registered for this handler,
		// only TreatyCmdDeligate gets here, so the cast holds for dispatched requests.
		TreatyCmdDeligate r = (TreatyCmdDeligate)request;
		return new TreatyCmd(user, resolvePlayer(r.getPlayer()), r.getTreaty(), r.getReason()).run();
	}
}
