package mot.client.swing.panels;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

import mot.client.swing.common.ImageUtils;
import mot.client.swing.window.main.MainWindow;
import mot.client.tutorials.TutorialSystem;
import mot.common.bean.Rectangle;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;

/**
 * A panel drawing an image scaled to its size, with children placed at fractions of its size
 * (top, height, left, width). A click is shown to the tutorial.
 */
public abstract class BackgroundImagePanel extends JComponent
{
	/** The current width of the panel. */
	protected int width;

	/**
	 * Constructor.
	 */
	public BackgroundImagePanel()
	{
		// With no layout manager, children keep only the bounds that layoutComponents and
		// layoutDescription give them.
		setLayout(null);
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				try
				{
					// A ValidationError from the tutorial check is shown to the player. Any
					// ApplicationError, from the check or from reporting, is only logged, so a
					// click never throws out of the listener.
					try
					{
						if (TutorialSystem.isActive())
						{
							TutorialSystem.validateBackgroundImageClicked(BackgroundImagePanel.this);
						}
					}
					catch (ValidationError err)
					{
						MainWindow.getExestingInstance().reportValidationError(err);
					}
				}
				catch (ApplicationError err)
				{
					Logger.logError("BackgroundImagePanel.mouseClicked()", err);
				}
			}
		});
	}

	/**
	 * The path of the image to draw, or null for none.
	 */
	protected abstract String getBackgroundImage();

	/**
	 * Places the children; called whenever the panel is laid out.
	 */
	protected void layoutComponents()
	{
	}

	/**
	 * Places the description labels; called after layoutComponents.
	 */
	protected void layoutDescription()
	{
	}

	/**
	 * Draws over the background image.
	 */
	protected void paintBackground(Graphics2D g)
	{
	}

	@Override
	public void paintComponent(Graphics g)
	{
		// The width is refreshed before painting so that paintBackground in a subclass sees the
		// current size.
		width = getWidth();
		// A transparent panel skips this fill, so the parent shows through any transparent parts
		// of the image.
		if (isOpaque())
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		String image = getBackgroundImage();
		if (image != null)
		{
			ImageUtils.drawImage(this, (Graphics2D)g, image, 0, 0, getWidth(), getHeight());
		}
		// This runs after the image is drawn, so whatever a subclass draws lies on top of it.
		paintBackground((Graphics2D)g);
	}

	@Override
	public void doLayout()
	{
		// Nothing is repainted here; a caller that wants a repaint uses updateLayout(true).
		updateLayout(false);
	}

	/**
	 * Places the children and labels for the current size, repainting when asked.
	 */
	protected void updateLayout(boolean repaint)
	{
		width = getWidth();
		// Components are placed before the description labels, which may depend on them.
		layoutComponents();
		layoutDescription();
		if (repaint)
		{
			repaint();
		}
	}

	/**
	 * A transparent panel draws no background colour under its image.
	 */
	public void setTransparent(boolean transparent)
	{
		setOpaque(!transparent);
	}

	/**
	 * Access method.
	 */
	protected int getPanelWidth()
	{
		return getWidth();
	}

	/**
	 * The fraction of the panel's width in pixels.
	 */
	protected int scaleX(double fraction)
	{
		// The result is truncated: a width of 333 at 0.5 gives 166.
		return (int)(getWidth() * fraction);
	}

	/**
	 * The fraction of the panel's height in pixels.
	 */
	protected int scaleY(double fraction)
	{
		return (int)(getHeight() * fraction);
	}

	/**
	 * The part of the panel at those fractions of its size.
	 */
	protected Rectangle createArea(double top, double height, double left, double width)
	{
		// The arguments come as top, height, left, width, but the Rectangle takes x, y, width,
		// height.
		return new Rectangle(scaleX(left), scaleY(top), scaleX(width), scaleY(height));
	}

	/**
	 * Places the component at those fractions of the panel's size.
	 */
	protected void layoutComponent(Component component, double top, double height, double left, double width)
	{
		component.setBounds(scaleX(left), scaleY(top), scaleX(width), scaleY(height));
	}

	/**
	 * Places the label at those fractions of the panel's size.
	 */
	protected void layoutLabel(JLabel label, double top, double height, double indent, double width)
	{
		layoutComponent(label, top, height, indent, width);
	}

	/**
	 * Places the label, labelHeight pixels high, ending at the fraction top of the panel's
	 * height, and the header, headerHeight pixels high, just above it.
	 */
	protected void layoutHeaderAndLabel(JLabel header, JLabel label, double top, int headerHeight, int labelHeight, double indent, double width)
	{
		// With a height of 400, top 0.5, labelHeight 30 and headerHeight 20, the label spans 170
		// to 200 and the header 150 to 170. If scaleY(top) is below labelHeight, y clamps to 0,
		// the label shrinks and the header gets zero height.
		int y = Math.max(0, scaleY(top) - labelHeight);
		label.setBounds(scaleX(indent), y, scaleX(width), scaleY(top) - y);
		header.setBounds(scaleX(indent), Math.max(0, y - headerHeight), scaleX(width), Math.min(y, headerHeight));
	}
}
