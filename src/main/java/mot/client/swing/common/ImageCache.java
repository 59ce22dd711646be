package mot.client.swing.common;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

import mot.common.util.Logger;

/**
 * The one place that loads images: each path is read once from the class path and kept. A path
 * without an image gives the placeholder, transparent with a thin grey frame.
 */
public class ImageCache
{
	/** The image given for a path without an image. */
	static final Image PLACEHOLDER = createPlaceholder();

	/**
	 * Guarded by the synchronized getImage. Entries are never removed.
	 */
	private static final HashMap<String, Image> images = new HashMap<String, Image>();

	/**
	 * The image at the class-path resource path, or the placeholder.
	 */
	public static synchronized Image getImage(Toolkit toolkit, String path)
	{
		Image image = images.get(path);
		if (image == null)
		{
			// A null path gives the placeholder; HashMap allows the null key, so that result is
			// cached too.
			URL url = (path == null) ? null : ImageCache.class.getClassLoader().getResource(path);
			ImageIcon icon = (url == null) ? null : new ImageIcon(toolkit.getImage(url));
			// ImageIcon waits for loading; only a fully loaded image is kept, and errored or
			// aborted loads give the placeholder.
			if (icon != null && icon.getImageLoadStatus() == MediaTracker.COMPLETE)
			{
				image = icon.getImage();
			}
			else
			{
				Logger.logDebug("ImageCache no image " + path);
				image = PLACEHOLDER;
			}
			// Misses are cached too, so a missing path is logged once and never retried.
			images.put(path, image);
		}
		return image;
	}

	private static Image createPlaceholder()
	{
		// A new ARGB image is transparent. The frame at 0..31 stays inside the 32 by 32 pixels.
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.GRAY);
		g.drawRect(0, 0, 31, 31);
		g.dispose();
		return image;
	}
}
