package mot.client.swing.panels;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JComponent;

import mot.client.swing.common.ImageCache;
import mot.client.swing.common.ImageUtils;
import mot.client.swing.common.PanelUtils;
import mot.common.bean.Size;

/**
 * A component showing an image stretched to its size; without a set size it takes the image's
 * own size.
 */
public class ImagePanel extends JComponent
{
	/** The path of the image, or null for none. */
	protected String image;

	/**
	 * An empty panel.
	 */
	public ImagePanel()
	{
	}

	/**
	 * Constructor.
	 */
	public ImagePanel(String image)
	{
		this.image = image;
	}

	/**
	 * A panel of a fixed size.
	 */
	public ImagePanel(String image, Size size)
	{
		this(image);
		// The fixed size is set after the image, on the panel itself.
		PanelUtils.setTheBloodySize(this, size);
	}

	/**
	 * Shows another image.
	 */
	public void setImage(String image)
	{
		this.image = image;
		repaint();
	}

	@Override
	public Dimension getPreferredSize()
	{
		// A set size takes precedence. With no image, JComponent's default applies.
		if (isPreferredSizeSet() || image == null)
		{
			return super.getPreferredSize();
		}
		Image i = ImageCache.getImage(getToolkit(), image);
		// The panel is the observer, so it is told as the image loads and its size becomes known.
		return new Dimension(i.getWidth(this), i.getHeight(this));
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		if (image != null)
		{
			// The image is stretched to the panel's bounds, without keeping its proportions.
			ImageUtils.drawImage(this, (Graphics2D)g, image, 0, 0, getWidth(), getHeight());
		}
	}
}
