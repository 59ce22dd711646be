package mot.client.swing.window.empire;

import mot.client.swing.panels.PicturePanel;
import mot.common.leaders.GeneralLeader;
import mot.common.util.ApplicationError;

/**
 * The portrait of the player's general, or nothing when there is none.
 */
public class LeaderGeneralPanel extends PicturePanel
{
	/**
	 * Constructor: the leader may be null.
	 */
	public LeaderGeneralPanel(GeneralLeader leader) throws ApplicationError
	{
		// With no leader no image is set, so the panel stays blank.
		if (leader != null)
		{
			setImage(leader.getPicture());
		}
	}
}
