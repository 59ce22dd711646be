package mot.common.command_delegates;

/**
 * Request to spend an amount each turn recruiting spies.
 */
public class SetRecruiteSpyEffortCmdDeligate extends CommandDeligate
{
	/**
	 * The amount spent each turn recruiting spies.
	 */
	private final int effort;

	/**
	 * Constructor.
	 */
	public SetRecruiteSpyEffortCmdDeligate(int effort)
	{
		this.effort = effort;
	}

	/**
	 * Access method.
	 */
	public int getEffort()
	{
		return effort;
	}
}
