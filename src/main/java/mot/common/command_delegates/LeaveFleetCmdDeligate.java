package mot.common.command_delegates;

/**
 * Request to take a craft out of its fleet.
 */
public class LeaveFleetCmdDeligate extends CommandDeligate
{
	/**
	 * The name of the craft to take out of its fleet.
	 */
	private final String craft;

	/**
	 * Constructor.
	 */
	public LeaveFleetCmdDeligate(String craft)
	{
		this.craft = craft;
	}

	/**
	 * The craft's name.
	 */
	public String getCraft()
	{
		return craft;
	}
}
