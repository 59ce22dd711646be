package mot.client.swing.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The label of the game: text with an optional larger or bold font, alignment, size, colour and
 * tooltip.
 */
public class MotLabel extends JLabel
{
	/**
	 * Constructor.
	 */
	public MotLabel()
	{
	}

	/**
	 * Constructor.
	 */
	public MotLabel(String text)
	{
		super(text);
	}

	/**
	 * A label showing an icon.
	 */
	public MotLabel(Icon icon)
	{
		super(icon);
	}

	/**
	 * A label with a horizontal alignment (SwingConstants).
	 */
	public MotLabel(String text, int alignment)
	{
		super(text, alignment);
	}

	/**
	 * A label with a tooltip.
	 */
	public MotLabel(String text, String toolTip)
	{
		super(text);
		setToolTipText(toolTip);
	}

	/**
	 * A label whose font is fontSizeIncrease points larger (and bold when asked), with a
	 * horizontal alignment.
	 */
	public MotLabel(String text, int fontSizeIncrease, int alignment, boolean bold)
	{
		// No size, colour or tooltip.
		this(text, fontSizeIncrease, null, null, alignment, bold, null);
	}

	/**
	 * As the four argument form, with a size (null: natural) and a text colour (null: default).
	 */
	public MotLabel(String text, int fontSizeIncrease, Dimension size, Color colour, int alignment, boolean bold)
	{
		this(text, fontSizeIncrease, size, colour, alignment, bold, null);
	}

	/**
	 * As the six argument form, with a tooltip.
	 */
	public MotLabel(String text, int fontSizeIncrease, Dimension size, Color colour, int alignment, boolean bold, String toolTip)
	{
		super(text, alignment);
		// The font is replaced only when asked, so plain labels keep the look-and-feel font.
		if (fontSizeIncrease != 0 || bold)
		{
			Font font = getFont();
			// Bold replaces the style, otherwise the style is kept. The size is added in points:
			// 12 plus 4 gives 16.
			setFont(font.deriveFont(bold ? Font.BOLD : font.getStyle(), font.getSize2D() + fontSizeIncrease));
		}
		if (size != null)
		{
			// Set as both preferred and minimum size, so layouts do not shrink the label below it.
			setPreferredSize(size);
			setMinimumSize(size);
		}
		if (colour != null)
		{
			setForeground(colour);
		}
		// A null tooltip means none.
		setToolTipText(toolTip);
	}
}
