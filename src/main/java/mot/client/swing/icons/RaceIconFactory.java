package mot.client.swing.icons;

import java.util.HashMap;

import javax.swing.Icon;

import mot.client.deligates.PlayerDelegate;
import mot.client.swing.labels.TechnologyLabel;
import mot.client.swing.panels.RacePicturePanel;
import mot.common.util.ApplicationError;

/**
 * The small icons of the races: the race's picture at icon size, one per player.
 */
public class RaceIconFactory
{
	private static final int SIZE = 16;

	/**
	 * Keyed by player name and never cleared, so each icon is made once for the life of the
	 * program.
	 */
	private static final HashMap<String, Icon> icons = new HashMap<String, Icon>();

	/**
	 * The icon of the player's race.
	 */
	public static synchronized Icon getIcon(PlayerDelegate player) throws ApplicationError
	{
		// Synchronized because HashMap is not safe for concurrent use.
		Icon icon = icons.get(player.getName());
		if (icon == null)
		{
			// 16 by 16 pixels; the icon keeps the image path and draws it at paint time.
			icon = TechnologyLabel.createIcon(RacePicturePanel.getRaceImage(player.getName()), SIZE, SIZE);
			icons.put(player.getName(), icon);
		}
		return icon;
	}
}
