package mot.common.command_delegates;

/**
 * Request to research a technology.
 */
public class SetResearchProjectCmdDeligate extends CommandDeligate
{
	/**
	 * The name of the technology to research.
	 */
	private final String technology;

	/**
	 * Constructor.
	 */
	public SetResearchProjectCmdDeligate(String technology)
	{
		this.technology = technology;
	}

	/**
	 * The technology's name.
	 */
	public String getTechnology()
	{
		return technology;
	}
}
