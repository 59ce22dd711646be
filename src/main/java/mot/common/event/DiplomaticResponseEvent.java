package mot.common.event;

/**
 * What another race says to the player: an answer to the player's proposal, a declaration of
 * war, a gift, or a proposal the player is to answer yes or no (ServerProxy.answerTreaty).
 */
public class DiplomaticResponseEvent extends MotEvent
{
	/**
	 * The other race's name, not the player's.
	 */
	private final String player;

	private final String message;

	/**
	 * False for answers, declarations of war and gifts, which need no reply.
	 */
	private final boolean question;

	/**
	 * Constructor.
	 */
	public DiplomaticResponseEvent(String player, String message, boolean question)
	{
		this.player = player;
		this.message = message;
		this.question = question;
	}

	/**
	 * The other race's name.
	 */
	public String getPlayer()
	{
		return player;
	}

	/**
	 * Access method.
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * True when the other race waits for the player's answer to its proposal.
	 */
	public boolean isQuestion()
	{
		return question;
	}
}
