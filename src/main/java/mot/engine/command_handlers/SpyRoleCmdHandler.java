/*
 * Assigns the user's spies according to the request's kind. Espionage and sabotage act against a
 * player with a given quantity of spies. Watching a player takes only the target. Any other kind
 * watches a stellar object. Each kind runs its own spy command, and watching a player also adds
 * that player's details, totals and planets, as the user now sees them, to the command's state
 * update.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.Request;
import mot.common.command_delegates.SpyRoleCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.adapter.PlayerTotalsAdapter;
import mot.engine.command.SpyRoleAddEspionageCmd;
import mot.engine.command.SpyRoleAddPlayerCmd;
import mot.engine.command.SpyRoleAddSabotageCmd;
import mot.engine.command.SpyRoleAddStellarObjectCmd;
import mot.engine.common.EngineVoFactory;
import mot.engine.common.StellarObject;
import mot.engine.players.Player;

/**
 * Handles a request to put spies to work, with the spy command of its kind.
 */
public class SpyRoleCmdHandler extends CommandHandler
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		SpyRoleCmdDeligate spy = (SpyRoleCmdDeligate)request;
		Player owner = MotEngine.instance.getPlayersNotNull().getUserPlayer(userName);
		switch (spy.getKind())
		{
			case SpyRoleCmdDeligate.ESPIONAGE:
				return new SpyRoleAddEspionageCmd(owner, resolvePlayer(spy.getTarget()), spy.getQuantity()).run();
			case SpyRoleCmdDeligate.SABOTAGE:
				return new SpyRoleAddSabotageCmd(owner, resolvePlayer(spy.getTarget()), spy.getQuantity()).run();
			case SpyRoleCmdDeligate.PLAYER:
				Player target = resolvePlayer(spy.getTarget());
				// The cast needs SpyRoleAddPlayerCmd's result to be a StateUpdateCommandResult, so
				// that the extra updates can be appended to it.
				StateUpdateCommandResult result = (StateUpdateCommandResult)new SpyRoleAddPlayerCmd(owner, target).run();
				// The spies now see the target: its details and planets go with the answer.
				result.addStateUpdate(new PlayerDetailsAdapter(target));
				result.addStateUpdate(new PlayerTotalsAdapter(target));
				result.addStateUpdate(EngineVoFactory.getPlanets(target.getPlanets(), owner));
				return result;
			// Every kind not matched above is taken as a stellar-object target, looked up by name.
			default:
				StellarObject so = MotEngine.instance.getStellarObjects().getStellarObject(spy.getTarget());
				// No shared resolver for stellar objects exists among these handlers, so the null
				// check is done here.
				if (so == null)
				{
					throw new ApplicationError("No stellar object " + spy.getTarget());
				}
				return new SpyRoleAddStellarObjectCmd(owner, so).run();
		}
	}
}
