package mot.client.swing.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.HashMap;

import javax.swing.Icon;

import mot.client.deligates.PlayerDelegate;
import mot.client.swing.common.ImageUtils;
import mot.client.swing.panels.RacePicturePanel;
import mot.common.util.ApplicationError;

/**
 * The small icons of the races: the race's picture at icon size, one per player.
 */
public class RaceIconFactory
{
	private static final int SIZE = 16;

	private static final HashMap<String, Icon> icons = new HashMap<String, Icon>();

	/**
	 * The icon of the player's race.
	 */
	public static synchronized Icon getIcon(PlayerDelegate player) throws ApplicationError
	{
		Icon icon = icons.get(player.getName());
		if (icon == null)
		{
			final String image = RacePicturePanel.getRaceImage(player.getName());
			icon = new Icon()
			{
				@Override
				public void paintIcon(Component c, Graphics g, int x, int y)
				{
					ImageUtils.drawImage(c, (Graphics2D)g, image, x, y, SIZE, SIZE);
				}

				@Override
				public int getIconWidth()
				{
					return SIZE;
				}

				@Override
				public int getIconHeight()
				{
					return SIZE;
				}
			};
			icons.put(player.getName(), icon);
		}
		return icon;
	}
}
