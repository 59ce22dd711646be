package mot.common.command_delegates;

/**
 * Request to send a craft or fleet to a stellar object or planet, with an order to carry out
 * there (none for a plain move).
 */
public class CraftOrderCmdDeligate extends CommandDeligate
{
	/**
	 * The name of a craft or of a fleet.
	 */
	private final String craft;

	private final String stellarObject;

	/**
	 * Null sends the craft to the stellar object itself.
	 */
	private final String planet;

	/**
	 * Null moves the craft without an order.
	 */
	private final String order;

	/**
	 * Constructor.
	 * 
	 * @param planet The planet's name, or null for the stellar object itself.
	 * @param order  The order, or null to move only.
	 */
	public CraftOrderCmdDeligate(String craft, String stellarObject, String planet, String order)
	{
		this.craft = craft;
		this.stellarObject = stellarObject;
		this.planet = planet;
		this.order = order;
	}

	/**
	 * The name of the craft or fleet.
	 */
	public String getCraft()
	{
		return craft;
	}

	/**
	 * Access method.
	 */
	public String getStellarObject()
	{
		return stellarObject;
	}

	/**
	 * Access method.
	 */
	public String getPlanet()
	{
		return planet;
	}

	/**
	 * Access method.
	 */
	public String getOrder()
	{
		return order;
	}
}
