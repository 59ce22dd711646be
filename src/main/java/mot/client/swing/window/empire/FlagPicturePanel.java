/*
 * Shows the flag image configured for the player's colour name.
 */
package mot.client.swing.window.empire;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.config.ImageConfigFactory;
import mot.client.swing.panels.PicturePanel;
import mot.common.util.ApplicationError;

/**
 * The flag of the player's colour.
 */
public class FlagPicturePanel extends PicturePanel
{
	/**
	 * Constructor.
	 */
	public FlagPicturePanel(UserPlayerDelegate player) throws ApplicationError
	{
		// The image is looked up by colour name in the image configuration before the panel is
		// built.
		super(ImageConfigFactory.getInstance().getFlagConfig(player.getColorName()).getImage());
	}
}
