/*
 * Applies a user's craft-design request. A deletion removes the design of the request's name from
 * the user's designs and answers with the whole remaining set. Any other request goes through the
 * AddCraftDesign command, and its result is returned.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.CraftDesignCmdDeligate;
import mot.common.command_delegates.Request;
import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.common.vo.CraftDesignsVO;
import mot.engine.MotEngine;
import mot.engine.command.AddCraftDesign;
import mot.engine.players.UserPlayer;

/**
 * Handles the user's adding, changing and deleting of craft designs; a deletion answers with all
 * the designs left.
 */
public class CraftDesignCmdHandler extends CommandHandler
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		CraftDesignCmdDeligate cmd = (CraftDesignCmdDeligate)request;
		UserPlayer player = MotEngine.instance.getPlayersNotNull().getUserPlayer(userName);
		if (cmd.isDelete())
		{
			// Deletion uses only the name of the sent design; the rest of it is ignored.
			player.getCraftDesigns().remove(cmd.getCraftDesign().getName());
			return new StateUpdateCommandResult(new CraftDesignsVO(player.getCraftDesigns()));
		}
		return new AddCraftDesign(cmd.getCraftDesign(), player).run();
	}
}
