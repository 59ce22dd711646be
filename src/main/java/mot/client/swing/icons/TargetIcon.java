/*
 * Paints one fixed image as a 12-pixel square icon; getInstance hands out a single static
 * instance, which holds no state that changes.
 */
package mot.client.swing.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import mot.client.swing.common.ImageUtils;

/**
 * The small target shown beside a technology that can be clicked.
 */
public class TargetIcon implements Icon
{
	private static final String IMAGE = "images/icons/target.png";

	/**
	 * Used for both the painted size and the reported width and height, so Swing reserves exactly
	 * the area that is drawn.
	 */
	private static final int SIZE = 12;

	private static final TargetIcon instance = new TargetIcon();

	/**
	 * The one target icon.
	 */
	public static TargetIcon getInstance()
	{
		return instance;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		ImageUtils.drawImage(c, (Graphics2D)g, IMAGE, x, y, SIZE, SIZE);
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
}
