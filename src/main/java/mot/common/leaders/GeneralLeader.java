package mot.common.leaders;

/**
 * A player's general (commands the player's fleets), with the experience gained.
 */
public class GeneralLeader extends Leader
{
	/**
	 * Constructor.
	 */
	public GeneralLeader(GeneralDetails details, double experience)
	{
		// Only general details are accepted, so a general never carries a governor's details.
		super(details, experience);
	}
}
