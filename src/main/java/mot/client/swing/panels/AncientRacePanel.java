package mot.client.swing.panels;

import mot.client.deligates.PlayerDelegate;
import mot.common.util.ApplicationError;

/**
 * The picture of the ancient race the player is aligned with (its alignment); none without one.
 */
public class AncientRacePanel extends RacePicturePanel
{
	/**
	 * Constructor; showName shows the alignment's name over the picture.
	 */
	public AncientRacePanel(PlayerDelegate player, boolean showName) throws ApplicationError
	{
		// The alignment selects the picture and, with showName, is also the caption; the remaining
		// arguments are null, 0 and false.
		super(player.getAlignment(), showName ? player.getAlignment() : null, null, 0, false);
	}
}
