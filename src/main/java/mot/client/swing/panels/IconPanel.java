package mot.client.swing.panels;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import mot.client.swing.common.ImageUtils;

/**
 * Shows a value as a row of small icons, one per unit (rounded up); a value too large for the row,
 * or below zero, shows one icon and the number.
 */
public class IconPanel extends JComponent
{
	private static final int ICON_SIZE = 15;

	private static final int MAX_ICONS = 10;

	private final String image;

	private final int unit;

	private int value;

	private int vAlignment = SwingConstants.CENTER;

	/**
	 * Constructor: the icon's image, the value and the value one icon stands for.
	 */
	public IconPanel(String image, int value, int unit)
	{
		this.image = image;
		this.value = value;
		// The unit is at least 1, so the division in paintComponent never divides by zero.
		this.unit = Math.max(1, unit);
		setPreferredSize(new Dimension(MAX_ICONS * (ICON_SIZE + 1), ICON_SIZE));
		setMinimumSize(new Dimension(ICON_SIZE * 3, ICON_SIZE));
	}

	/**
	 * Shows another value.
	 */
	public void update(int value)
	{
		this.value = value;
		repaint();
	}

	/**
	 * Sets where the icons sit in the panel's height: SwingConstants.TOP, CENTER or BOTTOM.
	 */
	public void setVAlignment(int vAlignment)
	{
		this.vAlignment = vAlignment;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		// Any alignment other than TOP or BOTTOM centres the icons. A panel shorter than ICON_SIZE
		// gives a negative y.
		int y = (vAlignment == SwingConstants.TOP) ? 0 : (vAlignment == SwingConstants.BOTTOM) ? getHeight() - ICON_SIZE : (getHeight() - ICON_SIZE) / 2;
		// This rounds up for values of zero or more: 25 with a unit of 10 gives 3 icons, and 0
		// gives none, leaving the panel empty.
		int icons = (value + unit - 1) / unit;
		// With a unit of 10, a value of 101 needs 11 icons, so it shows as one icon followed by
		// "101".
		if (value < 0 || icons > MAX_ICONS)
		{
			ImageUtils.drawImage(this, (Graphics2D)g, image, 0, y, ICON_SIZE, ICON_SIZE);
			g.setColor(getForeground());
			// The number sits 4 pixels right of the icon, with its baseline 3 pixels above the
			// icon's bottom.
			g.drawString(String.valueOf(value), ICON_SIZE + 4, y + ICON_SIZE - 3);
			return;
		}
		for (int i = 0; i < icons; i++)
		{
			// Icon i starts at i * 16 (a 1-pixel gap), so 10 icons fill the preferred width of
			// 160.
			ImageUtils.drawImage(this, (Graphics2D)g, image, i * (ICON_SIZE + 1), y, ICON_SIZE, ICON_SIZE);
		}
	}
}
