package mot.common.bean.stats;

import mot.common.command_results.CommandResult;

/**
 * The statistics graph of every player.
 */
public class GraphState extends CommandResult
{
	/**
	 * One entry per player. The array is kept and returned as given.
	 */
	private final GraphPlayerState[] players;

	/**
	 * Constructor.
	 */
	public GraphState(GraphPlayerState[] players)
	{
		this.players = players;
	}

	/**
	 * Access method.
	 */
	public GraphPlayerState[] getPlayers()
	{
		return players;
	}
}
