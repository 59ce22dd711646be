package mot.common.command_delegates;

/**
 * Request to leave a planet without a project, or to stop doing so.
 */
public class SetPlanetWantsNoProjectCmdDeligate extends CommandDeligate
{
	private final String planet;

	/**
	 * True leaves the planet without a project; false stops doing so.
	 */
	private final boolean noProject;

	/**
	 * Constructor.
	 */
	public SetPlanetWantsNoProjectCmdDeligate(String planet, boolean noProject)
	{
		this.planet = planet;
		this.noProject = noProject;
	}

	/**
	 * The planet's name.
	 */
	public String getPlanet()
	{
		return planet;
	}

	/**
	 * Access method.
	 */
	public boolean isNoProject()
	{
		return noProject;
	}
}
