package mot.common.leaders;

/**
 * What a general (commands the player's fleets) is.
 */
public class GeneralDetails extends LeaderDetails
{
	@Override
	protected String getElementName()
	{
		// Only the element name sets a general apart from LeaderDetails here.
		return "general-details";
	}
}
