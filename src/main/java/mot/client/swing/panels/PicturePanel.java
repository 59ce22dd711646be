package mot.client.swing.panels;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import mot.client.swing.common.ImageCache;
import mot.client.swing.common.ImageUtils;

/**
 * A component showing a picture as large as fits, keeping its proportions, centred.
 */
public class PicturePanel extends ImagePanel
{
	/**
	 * An empty panel.
	 */
	public PicturePanel()
	{
	}

	/**
	 * Constructor.
	 */
	public PicturePanel(String image)
	{
		super(image);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		if (image != null)
		{
			Image i = ImageCache.getImage(getToolkit(), image);
			// The smaller ratio makes both sides fit, and Math.max(1, ...) avoids dividing by
			// zero. A 200x100 panel with a 400x400 image scales by 0.25, giving 100x100 centred at
			// (100, 50).
			double scale = Math.min((double)getWidth() / Math.max(1, i.getWidth(this)), (double)getHeight() / Math.max(1, i.getHeight(this)));
			ImageUtils._drawImageCenteredAt(this, (Graphics2D)g, image, getWidth() / 2, getHeight() / 2, (int)(i.getWidth(this) * scale),
					(int)(i.getHeight(this) * scale));
		}
	}
}
