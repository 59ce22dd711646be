package mot.common.leaders;

/**
 * What a governor (runs the player's colonies) is.
 */
public class GovenorDetails extends LeaderDetails
{
	@Override
	protected String getElementName()
	{
		// The element these details are written under.
		return "govenor-details";
	}
}
