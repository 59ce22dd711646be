package mot.client.swing.window.empire;

import mot.client.swing.panels.PicturePanel;
import mot.common.leaders.GovenorLeader;
import mot.common.util.ApplicationError;

/**
 * The portrait of the player's governor, or nothing when there is none.
 */
public class LeaderGovenorPanel extends PicturePanel
{
	/**
	 * Constructor: the leader may be null.
	 */
	public LeaderGovenorPanel(GovenorLeader leader) throws ApplicationError
	{
		// With no leader no image is set, so the panel stays blank.
		if (leader != null)
		{
			setImage(leader.getPicture());
		}
	}
}
