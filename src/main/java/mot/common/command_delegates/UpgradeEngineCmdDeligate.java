package mot.common.command_delegates;

/**
 * Request to fit the fastest engine to a craft or a fleet, or to every craft of the player.
 */
public class UpgradeEngineCmdDeligate extends CommandDeligate
{
	/**
	 * Null upgrades every craft the player has.
	 */
	private final String craft;

	/**
	 * Constructor.
	 * 
	 * @param craft The name of the craft or fleet, or null for every craft.
	 */
	public UpgradeEngineCmdDeligate(String craft)
	{
		this.craft = craft;
	}

	/**
	 * The name of the craft or fleet, or null.
	 */
	public String getCraft()
	{
		return craft;
	}
}
