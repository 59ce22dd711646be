/*
 * Resolves the craft or fleet named in an engine-upgrade request, searching the engine's crafts
 * and the user's fleets. It then runs UpgradeEngineCmd on it and returns that command's result.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.Request;
import mot.common.command_delegates.UpgradeEngineCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command.UpgradeEngineCmd;
import mot.engine.crafts.CraftBase;
import mot.engine.players.Player;

/**
 * Handles a request to fit the fastest engine to a craft, a fleet or every craft of the user.
 */
public class UpgradeEngineCmdHandler extends CommandHandler
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		Player player = MotEngine.instance.getPlayersNotNull().getUserPlayer(userName);
		String name = ((UpgradeEngineCmdDeligate)request).getCraft();
		// A null name is not looked up, and UpgradeEngineCmd receives a null craft, which the
		// class comment takes to mean every craft of the user; an unknown name raises
		// ApplicationError.
		CraftBase craft = (name == null) ? null : resolveCraftBase(name, player);
		return new UpgradeEngineCmd(craft, player).run();
	}
}
