package mot.common.vo;

import mot.common.bean.PlayerColor;

/**
 * What the client of a human player knows of that player beyond PlayerVO: its leaders, spies,
 * fleet waypoint, research project, and the game date.
 */
public class UserPlayerVO extends PlayerVO
{
	private int spyRecruitEffortPerTurn;

	/**
	 * Not set by the constructor; it stays 0 until setSpyRecruitEfortTotal is called.
	 */
	private int spyRecruitEfortTotal;

	/**
	 * Held as given, not copied.
	 */
	private String[] playerSpies;

	private OrbitVO fleetWayPoint;

	private ResearchProjectVO researchProject;

	/**
	 * Copied in at construction; it does not follow the engine's date afterwards.
	 */
	private int date;

	/**
	 * Constructor.
	 * 
	 * @param playerSpies The names of the players whose details the player's spies see.
	 */
	public UserPlayerVO(String name, PlayerColor color, String homePlanetName, int spyRecruitEffortPerTurn, String[] playerSpies,
			OrbitVO fleetWayPoint, ResearchProjectVO researchProject, int date)
	{
		super(name, color, homePlanetName);
		this.spyRecruitEffortPerTurn = spyRecruitEffortPerTurn;
		this.playerSpies = playerSpies;
		this.fleetWayPoint = fleetWayPoint;
		this.researchProject = researchProject;
		this.date = date;
	}

	/**
	 * The name of the player's general, or null; the engine has no leaders yet.
	 */
	public String getGeneralName()
	{
		// No field backs the leader values, so they are constants and the constructor takes no
		// leader arguments.
		return null;
	}

	/**
	 * Access method.
	 */
	public double getGeneralExperience()
	{
		// Always 0, matching the null general name.
		return 0;
	}

	/**
	 * The name of the player's governor, or null; the engine has no leaders yet.
	 */
	public String getGovenorName()
	{
		return null;
	}

	/**
	 * Access method.
	 */
	public double getGovenorExperience()
	{
		// Always 0, matching the null governor name.
		return 0;
	}

	/**
	 * The money spent each turn recruiting spies.
	 */
	public int getSpyRecruitEffortPerTurn()
	{
		return spyRecruitEffortPerTurn;
	}

	/**
	 * The recruiting effort gathered towards the next spy.
	 */
	public int getSpyRecruitEfortTotal()
	{
		return spyRecruitEfortTotal;
	}

	/**
	 * Property Access method.
	 */
	public void setSpyRecruitEfortTotal(int total)
	{
		spyRecruitEfortTotal = total;
	}

	/**
	 * The names of the players whose details the player's spies see.
	 */
	public String[] getPlayerSpies()
	{
		return playerSpies;
	}

	/**
	 * The orbit new fleets head for, or null.
	 */
	public OrbitVO getFleetWayPoint()
	{
		return fleetWayPoint;
	}

	/**
	 * The research project, or null.
	 */
	public ResearchProjectVO getResearchProject()
	{
		return researchProject;
	}

	/**
	 * Property Access method.
	 */
	public void setResearchProject(ResearchProjectVO researchProject)
	{
		this.researchProject = researchProject;
	}

	/**
	 * The game date when the object was made.
	 */
	public int getDate()
	{
		return date;
	}

	@Override
	public String toString()
	{
		return "UserPlayerVO [" + getName() + "]";
	}
}
