package mot.common.command_delegates;

/**
 * Request to accept or decline the treaty another player has proposed.
 */
public class AnswerTreatyCmdDeligate extends CommandDeligate
{
	/**
	 * The name of the player who proposed the treaty.
	 */
	private final String player;

	/**
	 * True accepts the treaty; false declines it.
	 */
	private final boolean accept;

	/**
	 * Constructor.
	 */
	public AnswerTreatyCmdDeligate(String player, boolean accept)
	{
		this.player = player;
		this.accept = accept;
	}

	/**
	 * The name of the player who proposed.
	 */
	public String getPlayer()
	{
		return player;
	}

	/**
	 * Access method.
	 */
	public boolean isAccept()
	{
		return accept;
	}
}
