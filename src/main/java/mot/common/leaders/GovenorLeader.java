package mot.common.leaders;

/**
 * A player's governor (runs the player's colonies), with the experience gained.
 */
public class GovenorLeader extends Leader
{
	/**
	 * Constructor.
	 */
	public GovenorLeader(GovenorDetails details, double experience)
	{
		// Only governor details are accepted, so a governor never carries a general's details.
		super(details, experience);
	}
}
