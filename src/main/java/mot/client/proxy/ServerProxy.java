package mot.client.proxy;

import java.util.ArrayList;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.TransportDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.bean.PlayerAssets;
import mot.common.bean.SalvageList;
import mot.common.command_delegates.AnswerTreatyCmdDeligate;
import mot.common.command_delegates.AssetsCmdDeligate;
import mot.common.command_delegates.CommandDeligate;
import mot.common.command_delegates.CraftDesignCmdDeligate;
import mot.common.command_delegates.CraftOrderCmdDeligate;
import mot.common.command_delegates.EndTurnCmdDeligate;
import mot.common.command_delegates.FetchGameStateCmdDelegate;
import mot.common.command_delegates.LeaveFleetCmdDeligate;
import mot.common.command_delegates.FetchGraphCmdDelegate;
import mot.common.command_delegates.FetchTechnologiesCmdDelegate;
import mot.common.command_delegates.GetCraftDesignStatistics;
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
import mot.common.coms.protocols.ServerConnection;
import mot.common.designs.CraftDesign;
import mot.common.designs.ProjectDesign;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.crafts.CraftBase;

/**
 * The client's requests to the engine. Each request is numbered and sent over the connection;
 * its callback runs on the GUI thread once the result is in the delegates. The source of a
 * request is the window or button that made it.
 */
public abstract class ServerProxy
{
	/**
	 * Static and incremented under the ServerProxy.class lock, so request numbers are unique
	 * across every proxy in the program. The first number is 1.
	 */
	private static int nextSequence;

	/**
	 * The connection the requests go over.
	 */
	protected ServerConnection connection;

	/**
	 * Where the results go.
	 */
	protected final CommandResponseProcessor responseProcessor = new CommandResponseProcessor();

	/**
	 * Held on the client only; changing it sends no request.
	 */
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
		// The callback is stored before the request goes out, so a result that comes back at once
		// still finds it.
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
		// False before a subclass has assigned the connection.
		return connection != null && connection.isConnected();
	}

	/**
	 * The crafts, fleets and transports the player sees now (its own, those of players its spies
	 * watch, and those at stellar objects it owns or has crafts at), or with all every one the
	 * client knows of; null when none.
	 */
	public MoveableOwnedObjectDelegate[] getMoos(boolean all) throws ApplicationError
	{
		MoveableOwnedObjectDelegate[] moos = DeligateCacheManager.getMoos();
		// With all set, or nothing cached, the cache's array is returned as it stands.
		if (all || moos == null)
		{
			return moos;
		}
		UserPlayerDelegate me = DeligateCacheManager.getUserPlayer();
		ArrayList<MoveableOwnedObjectDelegate> seen = new ArrayList<MoveableOwnedObjectDelegate>();
		for (MoveableOwnedObjectDelegate m : moos)
		{
			// A moving object without an orbit has no stellar object, so only ownership and spy
			// sight can make it seen.
			StellarObjectDelegate at = (m.getOrbit() == null) ? null : DeligateCacheManager.getStellarObject(m.getOrbit().getStellarObject());
			// Seen when the player owns it, its spies see its owner, or it sits at a stellar
			// object the player owns or has crafts at.
			if (m.isOwnedBy(me) || me.canViewDetails(m.getOwnerDelegate()) || (at != null && (at.isOwnedBy(me) || DeligateCacheManager.getCraftsAt(me, at) != null)))
			{
				seen.add(m);
			}
		}
		// Null rather than an empty array when nothing is seen, so callers must check for null.
		return seen.isEmpty() ? null : seen.toArray(new MoveableOwnedObjectDelegate[seen.size()]);
	}

	/**
	 * The proxy of the engine running in this program, or null when it is on a server.
	 */
	public LocalServerProxy getLocalServerProxy()
	{
		// Assumes a connection has been set; the answer comes from the connection.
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
		// Only the technology's name is sent.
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
		// Only the holder's name is sent; the engine works out what can be stolen.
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
	 * Assigns a defending spy to espionage against the player.
	 */
	public void addSpyEspionage(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		// The last argument is the change in the number of spies in the role: +1 here and -1 in
		// the remove methods.
		send(new SpyRoleCmdDeligate(SpyRoleCmdDeligate.ESPIONAGE, player.getName(), 1), callback);
	}

	/**
	 * Recalls a spy from espionage against the player to defend.
	 */
	public void removeSpyEspionage(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new SpyRoleCmdDeligate(SpyRoleCmdDeligate.ESPIONAGE, player.getName(), -1), callback);
	}

	/**
	 * Assigns a defending spy to sabotage against the player.
	 */
	public void addSpySabotage(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new SpyRoleCmdDeligate(SpyRoleCmdDeligate.SABOTAGE, player.getName(), 1), callback);
	}

	/**
	 * Recalls a spy from sabotage against the player to defend.
	 */
	public void removeSpySabotage(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new SpyRoleCmdDeligate(SpyRoleCmdDeligate.SABOTAGE, player.getName(), -1), callback);
	}

	/**
	 * Spends defending spies to see the player's details.
	 */
	public void addSpyPlayer(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		// This role is sent with a count of 0.
		send(new SpyRoleCmdDeligate(SpyRoleCmdDeligate.PLAYER, player.getName(), 0), callback);
	}

	/**
	 * Sends a defending spy to the solar system or black hole, which it then sees.
	 */
	public void addSpyStellarObject(StellarObjectDelegate stellarObject, CompletedCallback callback, Object source) throws ApplicationError,
			ValidationError
	{
		send(new SpyRoleCmdDeligate(SpyRoleCmdDeligate.STELLAR_OBJECT, stellarObject.getName(), 0), callback);
	}

	/**
	 * Loads the amount of colonists, or of troops to invade, from the planet onto transports bound
	 * for the target, which may be null.
	 */
	public void transportLoadCmd(PlanetDelegate from, PlanetDelegate target, int amount, boolean invade, CompletedCallback callback, Object source)
			throws ApplicationError, ValidationError
	{
		// A null target is sent as a null name.
		send(new TransportLoadCmdDeligate(from.getName(), (target == null) ? null : target.getName(), amount, invade), callback);
	}

	/**
	 * Fits the fastest engine the player knows to the craft or to every craft of the fleet, or to
	 * every craft of the player when none is given.
	 */
	public void upgradeEngineCmd(MoveableOwnedObjectDelegate craftOrFleet, CompletedCallback callback, Object source) throws ApplicationError,
			ValidationError
	{
		// A null craft or fleet is sent as a null name, which asks for every craft of the player.
		send(new UpgradeEngineCmdDeligate(craftOrFleet == null ? null : craftOrFleet.getName()), callback);
	}

	/**
	 * Sets what the planet builds, repeated the given times more; with allIdle the project is
	 * also set on every populated planet of the player that has none.
	 */
	public void setProjectCmd(PlanetDelegate planet, ProjectDesign project, int repeat, boolean allIdle, CompletedCallback callback, Object source)
			throws ApplicationError, ValidationError
	{
		// The planet is sent by name, with the design, the repeat count and the allIdle flag.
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
		// A null origin is sent as a null name.
		send(new GetCraftDesignStatistics(design, origin == null ? null : origin.getName()), callback);
	}

	/**
	 * Adds the design to the player's designs, in place of the one of its name.
	 */
	public void addCraftDesignCmd(CraftDesign design, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		// The same command as deleteCraftDesignCmd, with its delete flag false.
		send(new CraftDesignCmdDeligate(design, false), callback);
	}

	/**
	 * Deletes the player's design of the design's name.
	 */
	public void deleteCraftDesignCmd(CraftDesign design, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		// The delete flag is true; the engine matches the design by name.
		send(new CraftDesignCmdDeligate(design, true), callback);
	}

	/**
	 * Sends the craft or fleet to the stellar object, or to its planet when one is given; with
	 * attack (the right button) it fights the enemies there.
	 */
	public void mooMoveCmd(MoveableOwnedObjectDelegate moo, StellarObjectDelegate stellarObject, PlanetDelegate planet, boolean attack,
			CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		// Without attack the order is null, which makes this a plain move.
		send(new CraftOrderCmdDeligate(moo.getName(), stellarObject.getName(), planet == null ? null : planet.getName(), attack ? CraftBase.ATTACK
				: null), callback);
	}

	/**
	 * Sends the colony craft to settle the planet.
	 */
	public void craftColoniseCmd(CraftDelegate craft, PlanetDelegate planet, CompletedCallback callback, Object source) throws ApplicationError,
			ValidationError
	{
		// Colonising is sent as a planet order with COLONISE, so the solar system comes from the
		// planet as for any other order.
		craftAttackCmd(craft, planet, CraftBase.COLONISE, callback, source);
	}

	/**
	 * Sends the craft or fleet to the planet with the order (CraftBase.ATTACK, BOMBARD, INVADE or
	 * COLONISE).
	 */
	public void craftAttackCmd(MoveableOwnedObjectDelegate moo, PlanetDelegate planet, String order, CompletedCallback callback, Object source)
			throws ApplicationError, ValidationError
	{
		// The solar system is taken from the planet, so the caller cannot send a planet with the
		// wrong system.
		send(new CraftOrderCmdDeligate(moo.getName(), planet.getSolarSystemName(), planet.getName(), order), callback);
	}

	/**
	 * Has the transport deliver its load at the planet it orbits, or with delete drop the load.
	 */
	public void transportOrderCmd(TransportDelegate transport, boolean delete, CompletedCallback callback, Object source) throws ApplicationError,
			ValidationError
	{
		send(new TransportOrderCmdDeligate(transport.getName(), delete), callback);
	}

	/**
	 * Takes the craft out of its fleet.
	 */
	public void leaveFleetCmd(CraftDelegate craft, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new LeaveFleetCmdDeligate(craft.getName()), callback);
	}

	/**
	 * Ends the player's turn; the new turn's state comes as an event.
	 */
	public void endTurnCmd(CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new EndTurnCmdDeligate(), callback);
	}

	/**
	 * Sells the salvage; the callback gets the Integer income.
	 */
	public void sellSavlage(SalvageList items, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new SellSalvageCmdDeligate(items), callback);
	}

	/**
	 * Proposes an alliance to the player.
	 */
	public void requestTreatyAlliance(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		// Only a declaration of war carries a reason; every other treaty sends null. The same
		// holds for the four requests below.
		send(new TreatyCmdDeligate(player.getName(), TreatyCmdDeligate.ALLIANCE, null), callback);
	}

	/**
	 * Proposes a non-aggression treaty to the player.
	 */
	public void requestTreatyNonAgression(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new TreatyCmdDeligate(player.getName(), TreatyCmdDeligate.NON_AGRESSION, null), callback);
	}

	/**
	 * Proposes peace to the player.
	 */
	public void requestTreatyPeace(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new TreatyCmdDeligate(player.getName(), TreatyCmdDeligate.PEACE, null), callback);
	}

	/**
	 * Proposes a research treaty to the player.
	 */
	public void requestTreatyResearch(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new TreatyCmdDeligate(player.getName(), TreatyCmdDeligate.RESEARCH, null), callback);
	}

	/**
	 * Proposes a trade treaty to the player.
	 */
	public void requestTreatyTrade(PlayerDelegate player, CompletedCallback callback, Object source) throws ApplicationError, ValidationError
	{
		send(new TreatyCmdDeligate(player.getName(), TreatyCmdDeligate.TRADE, null), callback);
	}

	/**
	 * Declares war on the player for the reason.
	 */
	public void requestTreatyWar(PlayerDelegate player, String reason, CompletedCallback callback, Object source) throws ApplicationError,
			ValidationError
	{
		// The reason goes with the declaration; the treaty requests above send null in its place.
		send(new TreatyCmdDeligate(player.getName(), TreatyCmdDeligate.WAR, reason), callback);
	}

	/**
	 * Accepts or declines the treaty the player proposed (DiplomaticResponseEvent.isQuestion).
	 */
	public void answerTreaty(PlayerDelegate proposer, boolean accept, CompletedCallback callback, Object source) throws ApplicationError,
			ValidationError
	{
		// Only the proposer's name and the answer are sent, so there is at most one open proposal
		// per player to answer.
		send(new AnswerTreatyCmdDeligate(proposer.getName(), accept), callback);
	}

	/**
	 * Offers the assets to the player in exchange for the demanded ones.
	 */
	public void requestSwapAssets(PlayerDelegate player, PlayerAssets offered, PlayerAssets demanded, CompletedCallback callback, Object source)
			throws ApplicationError, ValidationError
	{
		// Both sides filled makes a swap.
		send(new AssetsCmdDeligate(player.getName(), offered, demanded), callback);
	}

	/**
	 * Gives the assets to the player.
	 */
	public void giveAssets(PlayerDelegate player, PlayerAssets assets, CompletedCallback callback, Object source) throws ApplicationError,
			ValidationError
	{
		// A null demand makes this a gift.
		send(new AssetsCmdDeligate(player.getName(), assets, null), callback);
	}

	/**
	 * Demands the assets from the player.
	 */
	public void demandAssets(PlayerDelegate player, PlayerAssets assets, CompletedCallback callback, Object source) throws ApplicationError,
			ValidationError
	{
		// A null offer makes this a demand.
		send(new AssetsCmdDeligate(player.getName(), null, assets), callback);
	}
}
