package mot.common.command_delegates;

/**
 * Request to put spies to work: espionage or sabotage spies assigned to (a positive quantity) or
 * recalled from (a negative one) a player, or defending spies sent to spy on a player's details or
 * on a stellar object.
 */
public class SpyRoleCmdDeligate extends CommandDeligate
{
	/**
	 * Espionage against a player.
	 */
	public static final char ESPIONAGE = 'E';

	/**
	 * Sabotage against a player.
	 */
	public static final char SABOTAGE = 'S';

	/**
	 * Spying on a player's details.
	 */
	public static final char PLAYER = 'P';

	/**
	 * Spying on a stellar object.
	 */
	public static final char STELLAR_OBJECT = 'O';

	/**
	 * One of ESPIONAGE, SABOTAGE, PLAYER or STELLAR_OBJECT.
	 */
	private final char kind;

	/**
	 * A stellar object's name for STELLAR_OBJECT; a player's name for the other kinds.
	 */
	private final String target;

	/**
	 * Used for ESPIONAGE and SABOTAGE: positive assigns that many spies, negative recalls them.
	 */
	private final int quantity;

	/**
	 * Constructor.
	 * 
	 * @param target The name of the player or stellar object.
	 */
	public SpyRoleCmdDeligate(char kind, String target, int quantity)
	{
		this.kind = kind;
		this.target = target;
		this.quantity = quantity;
	}

	/**
	 * One of the kinds above.
	 */
	public char getKind()
	{
		return kind;
	}

	/**
	 * The name of the player or stellar object.
	 */
	public String getTarget()
	{
		return target;
	}

	/**
	 * The spies to assign, negative to recall; for espionage and sabotage.
	 */
	public int getQuantity()
	{
		return quantity;
	}
}
