package mot.client.swing.labels;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

import mot.client.swing.common.ImageUtils;
import mot.client.swing.window.main.MainWindow;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * A label showing a technology by name and/or picture; a click on it tells the listener.
 */
public class TechnologyLabel extends JLabel
{
	private static final int ICON_SIZE = 20;

	private final boolean showIcon;

	private final boolean showText;

	private Technology technology;

	/**
	 * Constructor; the listener may be null for a label that is not clickable.
	 */
	public TechnologyLabel(final TechnologyLabelClickListener listener, boolean showIcon, boolean showText)
	{
		this.showIcon = showIcon;
		this.showText = showText;
		// Without a listener there is no hand cursor and no mouse handling.
		if (listener != null)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent e)
				{
					// The technology is read at click time, so the latest setTechnology applies; a
					// click with none is ignored.
					if (technology != null)
					{
						try
						{
							listener.technologyClicked(technology);
						}
						catch (ValidationError | ApplicationError | RuntimeException err)
						{
							// Reported instead of thrown, so a failing listener does not escape
							// into the event thread.
							MainWindow.report(err);
						}
					}
				}
			});
		}
	}

	/**
	 * Shows the technology under its name; null shows nothing.
	 */
	public void setTechnology(Technology tech)
	{
		setTechnology(tech == null ? null : tech.getName(), tech);
	}

	/**
	 * Shows the technology under the given text.
	 */
	public void setTechnology(String text, Technology tech)
	{
		technology = tech;
		// With showText off, the text is cleared even when one is given.
		setText(showText ? text : null);
		// A new 20 by 20 icon is made on every call; no technology means no icon.
		setIcon(showIcon && tech != null ? createIcon(getImage(tech), ICON_SIZE, ICON_SIZE) : null);
	}

	/**
	 * The picture of the technology: its own, or the one of its kind.
	 */
	public static String getImage(Technology tech)
	{
		// Without its own image, the path is built from the kind. A kind printing as X gives
		// images/technologies/X.png.
		return tech.getImage() != null ? tech.getImage() : "images/technologies/" + tech.getKind() + ".png";
	}

	/**
	 * An icon drawing the image at the given size through ImageUtils.
	 */
	public static Icon createIcon(final String imagePath, final int width, final int height)
	{
		// Keeps only the path; ImageUtils draws it on each paint, and the fixed size lets layouts
		// reserve width by height.
		return new Icon()
		{
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y)
			{
				ImageUtils.drawImage(c, (Graphics2D)g, imagePath, x, y, width, height);
			}

			@Override
			public int getIconWidth()
			{
				return width;
			}

			@Override
			public int getIconHeight()
			{
				return height;
			}
		};
	}
}
