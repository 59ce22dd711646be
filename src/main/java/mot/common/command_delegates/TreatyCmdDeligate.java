package mot.common.command_delegates;

/**
 * Request to propose a treaty to another player, or to declare war on it with a reason.
 */
public class TreatyCmdDeligate extends CommandDeligate
{
	/**
	 * The kinds of treaty, and war.
	 */
	public static final String ALLIANCE = "alliance", NON_AGRESSION = "non-agression", PEACE = "peace", RESEARCH = "research", TRADE = "trade",
			WAR = "war";

	private final String player;

	/**
	 * One of the constants above; WAR declares war rather than proposing a treaty.
	 */
	private final String treaty;

	/**
	 * Used for WAR only.
	 */
	private final String reason;

	/**
	 * Constructor; the reason is for war only.
	 */
	public TreatyCmdDeligate(String player, String treaty, String reason)
	{
		this.player = player;
		this.treaty = treaty;
		this.reason = reason;
	}

	/**
	 * The other player's name.
	 */
	public String getPlayer()
	{
		return player;
	}

	/**
	 * The kind of treaty, or WAR.
	 */
	public String getTreaty()
	{
		return treaty;
	}

	/**
	 * Access method.
	 */
	public String getReason()
	{
		return reason;
	}
}
