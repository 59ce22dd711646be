/*
 * Dispatches each client request to the handler registered for its exact class and stamps the
 * result with the request's sequence number, so the answer can be matched to its request. The
 * registry is a static map filled once when the class loads. Several request classes share one
 * handler type, and each gets its own instance. Subclasses implement process, and resolvePlayer is
 * their shared lookup of a player by name.
 */
package mot.engine.command_handlers;

import java.util.HashMap;

import mot.common.command_delegates.AnswerTreatyCmdDeligate;
import mot.common.command_delegates.AssetsCmdDeligate;
import mot.common.command_delegates.CraftDesignCmdDeligate;
import mot.common.command_delegates.CraftOrderCmdDeligate;
import mot.common.command_delegates.EndTurnCmdDeligate;
import mot.common.command_delegates.FetchGameStateCmdDelegate;
import mot.common.command_delegates.LeaveFleetCmdDeligate;
import mot.common.command_delegates.FetchGraphCmdDelegate;
import mot.common.command_delegates.FetchTechnologiesCmdDelegate;
import mot.common.command_delegates.GetCraftDesignStatistics;
import mot.common.command_delegates.Request;
import mot.common.command_delegates.SellSalvageCmdDeligate;
import mot.common.command_delegates.SetPlanetWantsNoProjectCmdDeligate;
import mot.common.command_delegates.SetProjectCmdDeligate;
import mot.common.command_delegates.SetRecruiteSpyEffortCmdDeligate;
import mot.common.command_delegates.SetResearchProjectCmdDeligate;
import mot.common.command_delegates.SpyRoleCmdDeligate;
import mot.common.command_delegates.TransportLoadCmdDeligate;
import mot.common.command_delegates.TransportOrderCmdDeligate;
import mot.common.command_delegates.TreatyCmdDeligate;
import mot.common.command_delegates.UpgradeEngineCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.players.Player;

/**
 * Base of the engine's handlers of the requests of clients. Each kind of request has one handler,
 * found by the request's class.
 */
public abstract class MessageHandlerBase
{
	/**
	 * Keyed by the concrete request class; the lookup uses getClass(), so a subclass of a
	 * registered request class finds no handler.
	 */
	private static final HashMap<Class<?>, MessageHandlerBase> HANDLERS = new HashMap<Class<?>, MessageHandlerBase>();

	static
	{
		HANDLERS.put(CraftDesignCmdDeligate.class, new CraftDesignCmdHandler());
		HANDLERS.put(CraftOrderCmdDeligate.class, new CraftOrderCmdHandler());
		// End turn, leave fleet and transport order share CraftOrderCmdHandler, which tells them
		// apart with instanceof; each key gets a separate instance.
		HANDLERS.put(EndTurnCmdDeligate.class, new CraftOrderCmdHandler());
		HANDLERS.put(LeaveFleetCmdDeligate.class, new CraftOrderCmdHandler());
		HANDLERS.put(TransportOrderCmdDeligate.class, new CraftOrderCmdHandler());
		HANDLERS.put(FetchGameStateCmdDelegate.class, new FetchGameStateCmdHandler());
		HANDLERS.put(FetchGraphCmdDelegate.class, new FetchGraphCmdHandler());
		HANDLERS.put(FetchTechnologiesCmdDelegate.class, new FetchTechnologiesCmdHandler());
		HANDLERS.put(GetCraftDesignStatistics.class, new FetchCraftDesignStatisticsHandler());
		HANDLERS.put(SetPlanetWantsNoProjectCmdDeligate.class, new SetPlanetWantsNoProjectCmdHandler());
		HANDLERS.put(SetProjectCmdDeligate.class, new SetProjectCmdHandler());
		HANDLERS.put(SetRecruiteSpyEffortCmdDeligate.class, new SetRecruiteSpyEffortCmdHandler());
		HANDLERS.put(SetResearchProjectCmdDeligate.class, new SetResearchProjectCmdHandler());
		HANDLERS.put(UpgradeEngineCmdDeligate.class, new UpgradeEngineCmdHandler());
		HANDLERS.put(SpyRoleCmdDeligate.class, new SpyRoleCmdHandler());
		HANDLERS.put(TransportLoadCmdDeligate.class, new TransportLoadCmdHandler());
		// Four diplomacy request kinds go to DiplomacyCmdHandler, whose last branch casts to
		// TreatyCmdDeligate.
		HANDLERS.put(TreatyCmdDeligate.class, new DiplomacyCmdHandler());
		HANDLERS.put(AnswerTreatyCmdDeligate.class, new DiplomacyCmdHandler());
		HANDLERS.put(AssetsCmdDeligate.class, new DiplomacyCmdHandler());
		HANDLERS.put(SellSalvageCmdDeligate.class, new DiplomacyCmdHandler());
	}

	/**
	 * Handles the request of the user's client and returns the result, numbered as the request.
	 */
	public static CommandResult dispatch(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		MessageHandlerBase handler = HANDLERS.get(request.getClass());
		if (handler == null)
		{
			// An unregistered request class fails here, before any handler runs.
			throw new ApplicationError("No handler for " + request.getClass().getName());
		}
		CommandResult result = handler.process(request, userName, clientEventProcessor);
		// A handler may return null; the empty CommandResult still carries the sequence.
		if (result == null)
		{
			result = new CommandResult();
		}
		// Set after process, so it overwrites any sequence the handler's result held.
		result.setSequence(request.getSequence());
		return result;
	}

	/**
	 * Handles the request of the user's client.
	 */
	public abstract CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError;

	/**
	 * The player of that name; null for no name.
	 */
	protected Player resolvePlayer(String name) throws ApplicationError
	{
		// Null is passed through as "no player" rather than treated as an error; callers hand the
		// null on to their commands.
		if (name == null)
		{
			return null;
		}
		// Unlike a null name, a name that the engine's players don't know is an error.
		Player player = MotEngine.instance.getPlayersNotNull().getPlayer(name);
		if (player == null)
		{
			throw new ApplicationError("No player " + name);
		}
		return player;
	}
}
