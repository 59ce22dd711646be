package mot.engine.command;

import mot.common.command_results.StateUpdateCommandResult;
import mot.common.util.ApplicationError;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.adapter.PlayerTotalsAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

/**
 * A command between the player and another player.
 */
public abstract class DiplomacyCmd extends Command
{
	/**
	 * The other player.
	 */
	protected final Player other;

	/**
	 * Constructor.
	 */
	public DiplomacyCmd(Player owner, Player other)
	{
		super(owner);
		this.other = other;
	}

	/**
	 * The player's new state, and the other's as far as the player may see it.
	 */
	protected StateUpdateCommandResult result() throws ApplicationError
	{
		// The player's own summary, details and totals always go back.
		StateUpdateCommandResult result = new StateUpdateCommandResult(EngineVoFactory.getPlayer(player), new PlayerDetailsAdapter(player),
				new PlayerTotalsAdapter(player));
		if (!(other instanceof UserPlayer))
		{
			// The other player's summary is added only when it is not a user player.
			result.addStateUpdate(EngineVoFactory.getPlayer(other));
		}
		// The other's details and totals go back only when the player may view them.
		if (EngineVoFactory.canViewDetails(player, other))
		{
			result.addStateUpdate(new PlayerDetailsAdapter(other));
			result.addStateUpdate(new PlayerTotalsAdapter(other));
		}
		return result;
	}
}
