package mot.client.proxy;

import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.common.command_delegates.CommandDeligate;
import mot.common.command_delegates.FetchGameStateCmdDelegate;
import mot.common.command_delegates.FetchGraphCmdDelegate;
import mot.common.command_delegates.FetchTechnologiesCmdDelegate;
import mot.common.command_delegates.GetCraftDesignStatistics;
import mot.common.command_delegates.SetPlanetWantsNoProjectCmdDeligate;
import mot.common.command_delegates.SetProjectCmdDeligate;
import mot.common.command_delegates.SetRecruiteSpyEffortCmdDeligate;
import mot.common.command_delegates.SetResearchProjectCmdDeligate;
import mot.common.command_delegates.UpgradeEngineCmdDeligate;
import mot.common.coms.protocols.ServerConnection;
import mot.common.designs.CraftDesign;
import mot.common.designs.ProjectDesign;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * The client's requests to the engine. Each request is numbered and sent over the connection;
 * its callback runs on the GUI thread once the result is in the delegates. The source of a
 * request is the window or button that made it.
 */
public abstract class ServerProxy
{
	private static int nextSequence;

	/**
	 * The connection the requests go over.
	 */
	protected ServerConnection connection;

	/**
	 * Where the results go.
	 */
	protected final CommandResponseProcessor responseProcessor = new CommandResponseProcessor();

	private boolean researchProjectAuto;

	/**
	 * Numbers and sends the request.
	 */
	protected void send(CommandDeligate request, CompletedCallback callback) throws ApplicationError, ValidationError
	{
		synchronized (ServerProxy.class)
		{
			request.setSequence(++nextSequence);
		}
		responseProcessor.addCallback(request.getSequence(), callback);
		connection.send(request);
	}

	/**
	 * Access method.
	 */
	public ServerConnection getConnection()
	{
		return connection;
	}

	/**
	 * True while connected to the engine.
	 */
	public boolean isConnected()
	{
		return connection != null && connection.isConnected();
	}

	/**
	 * The proxy of the engine running in this program, or null when it is on a server.
	 */
	public LocalServerProxy getLocalServerProxy()
	{
		return connection.getLocalServerProxy();
	}

	/**
	 * Asks for everything the player may see of the game.
	 */
	public void fetchGameState(CompletedCallback callback) throws ApplicationError, ValidationError
	{
		send(new FetchGameStateCmdDelegate(), callback);
	}

	/**
	 * Researches the technology.
	 */
	public void setResearchProjectCmd(Technology technology, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new SetResearchProjectCmdDeligate(technology.getName()), callback);
	}

	/**
	 * Sets whether the cheapest technology is chosen for research, without asking, each time a
	 * project is done.
	 */
	public void setResearchProjectAuto(boolean auto)
	{
		researchProjectAuto = auto;
	}

	/**
	 * Access method.
	 */
	public boolean isResearchProjectAuto()
	{
		return researchProjectAuto;
	}

	/**
	 * Asks for the technologies of the holder, which the player's spies must see, for a trade
	 * with the receiver.
	 */
	public void fetchStealableTechnology(PlayerDelegate holder, PlayerDelegate receiver, CompletedCallback callback, Object source)
			throws ApplicationError, ValidationError
	{
		send(new FetchTechnologiesCmdDelegate(holder.getName()), callback);
	}

	/**
	 * Asks for the statistics graph of every player.
	 */
	public void fetchGraph(CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new FetchGraphCmdDelegate(), callback);
	}

	/**
	 * Spends the amount each turn recruiting spies.
	 */
	public void setRecruiteSpyEffort(int effort, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new SetRecruiteSpyEffortCmdDeligate(effort), callback);
	}

	/**
	 * Fits the fastest engine the player knows to the craft or to every craft of the fleet, or to
	 * every craft of the player when none is given.
	 */
	public void upgradeEngineCmd(MoveableOwnedObjectDelegate craftOrFleet, CompletedCallback callback, Object source) throws ApplicationError,
			ValidationError
	{
		send(new UpgradeEngineCmdDeligate(craftOrFleet == null ? null : craftOrFleet.getName()), callback);
	}

	/**
	 * Sets what the planet builds, repeated the given times more; with allIdle the project is
	 * also set on every populated planet of the player that has none.
	 */
	public void setProjectCmd(PlanetDelegate planet, ProjectDesign project, int repeat, boolean allIdle, CompletedCallback callback, Object source)
			throws ApplicationError, ValidationError
	{
		send(new SetProjectCmdDeligate(planet.getName(), project, repeat, allIdle), callback);
	}

	/**
	 * Leaves the planet without a project, or stops doing so.
	 */
	public void setPlanetWantsNoProjectCmd(PlanetDelegate planet, boolean noProject, CompletedCallback callback, Object source)
			throws ApplicationError, ValidationError
	{
		send(new SetPlanetWantsNoProjectCmdDeligate(planet.getName(), noProject), callback);
	}

	/**
	 * Asks for the statistics of the design as the user player would build it from the design of
	 * the origin player; the callback gets the CraftDesignStatistics.
	 */
	public void getCraftDesignStatistics(CraftDesign design, PlayerDelegate friendly, PlayerDelegate origin, CompletedCallback callback, Object source)
			throws ApplicationError, ValidationError
	{
		send(new GetCraftDesignStatistics(design, origin == null ? null : origin.getName()), callback);
	}
}
