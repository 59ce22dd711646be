package mot.common.leaders;

/**
 * A player's leader: the details of the leader and the experience gained in the player's service.
 */
public abstract class Leader
{
	/**
	 * Experience needed for each level above the first.
	 */
	public static final double EXPERIENCE_PER_LEVEL = 10;

	private final LeaderDetails details;

	/**
	 * Fixed at construction; more experience means making a new leader.
	 */
	private final double experience;

	/**
	 * Constructor.
	 */
	protected Leader(LeaderDetails details, double experience)
	{
		this.details = details;
		this.experience = experience;
	}

	/**
	 * Access method.
	 */
	public String getName()
	{
		return details.getName();
	}

	/**
	 * The portrait's image path.
	 */
	public String getPicture()
	{
		return details.getPicture();
	}

	/**
	 * Access method.
	 */
	public double getExperience()
	{
		return experience;
	}

	/**
	 * The level, 1 with no experience and one more for each EXPERIENCE_PER_LEVEL.
	 */
	public int getLevel()
	{
		// The cast truncates, so experience 25 gives 1 + 2, level 3, and 9.9 still gives level 1.
		return 1 + (int)(experience / EXPERIENCE_PER_LEVEL);
	}
}
