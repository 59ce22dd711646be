package mot.common.command_delegates;

/**
 * Request to load colonists or invasion troops from a planet onto transports for a target planet.
 */
public class TransportLoadCmdDeligate extends CommandDeligate
{
	private final String source;

	/**
	 * Null when no target planet is named.
	 */
	private final String target;

	/**
	 * The number of colonists or troops to load.
	 */
	private final int amount;

	/**
	 * True loads invasion troops; false loads colonists.
	 */
	private final boolean invade;

	/**
	 * Constructor.
	 * 
	 * @param target The name of the target planet, or null.
	 */
	public TransportLoadCmdDeligate(String source, String target, int amount, boolean invade)
	{
		this.source = source;
		this.target = target;
		this.amount = amount;
		this.invade = invade;
	}

	/**
	 * The source planet's name.
	 */
	public String getSource()
	{
		return source;
	}

	/**
	 * The target planet's name, or null.
	 */
	public String getTarget()
	{
		return target;
	}

	/**
	 * Access method.
	 */
	public int getAmount()
	{
		return amount;
	}

	/**
	 * True for troops, false for colonists.
	 */
	public boolean isInvade()
	{
		return invade;
	}
}
