package mot.common.command_delegates;

/**
 * Request for the technologies of a player, which the requester's spies must be able to see.
 */
public class FetchTechnologiesCmdDelegate extends CommandDeligate
{
	/**
	 * The requester's spies must be able to see this player's technologies.
	 */
	private final String player;

	/**
	 * Constructor.
	 */
	public FetchTechnologiesCmdDelegate(String player)
	{
		this.player = player;
	}

	/**
	 * The name of the player whose technologies are asked for.
	 */
	public String getPlayer()
	{
		return player;
	}
}
