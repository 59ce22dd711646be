package mot.client.swing.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

import mot.common.bean.Area;
import mot.common.bean.Location;

/**
 * Static drawing of images (named by class-path resource paths, loaded through ImageCache) and
 * labels. A missing image is drawn as a thin grey frame of the asked size.
 */
public class ImageUtils
{
	/**
	 * Draws the image scaled to the rectangle.
	 */
	public static void drawImage(Component observer, Graphics2D g, String path, int x, int y, int width, int height)
	{
		Image image = ImageCache.getImage(Toolkit.getDefaultToolkit(), path);
		// An identity test against the shared placeholder. The frame is drawn at the asked size
		// rather than scaling the 32 pixel image.
		if (image == ImageCache.PLACEHOLDER)
		{
			// The caller's colour is restored afterwards.
			Color colour = g.getColor();
			g.setColor(Color.GRAY);
			// drawRect covers width + 1 pixels, so the minus one keeps the frame inside the
			// rectangle.
			g.drawRect(x, y, width - 1, height - 1);
			g.setColor(colour);
		}
		else
		{
			g.drawImage(image, x, y, width, height, observer);
		}
	}

	/**
	 * Draws the image scaled to width and height, centred on (cx, cy).
	 */
	public static void _drawImageCenteredAt(Component observer, Graphics2D g, String path, int cx, int cy, int width, int height)
	{
		// For example, 40 by 20 centred on (100, 50) is drawn at (80, 40). Odd sizes round toward
		// the left and top.
		drawImage(observer, g, path, cx - width / 2, cy - height / 2, width, height);
	}

	/**
	 * Draws the image scaled to the rectangle, turned by degrees about rotateAbout (in the
	 * coordinates of g), or about its centre when that is null.
	 */
	public static void drawRotatedImage(Component observer, Graphics2D g, String path, int x, int y, int width, int height, Location rotateAbout, int degrees)
	{
		// The transform is restored afterwards, so the rotation does not leak to later drawing.
		AffineTransform transform = g.getTransform();
		// The default centre is the rectangle's middle: x 10 and width 30 give 25.0.
		g.rotate(Math.toRadians(degrees), (rotateAbout == null) ? x + width / 2.0 : rotateAbout.getX(),
				(rotateAbout == null) ? y + height / 2.0 : rotateAbout.getY());
		drawImage(observer, g, path, x, y, width, height);
		g.setTransform(transform);
	}

	/**
	 * Covers the area with copies of the image at its own size.
	 */
	public static void tileImageNoScale(Component observer, Graphics2D g, String path, Area area)
	{
		Image image = ImageCache.getImage(Toolkit.getDefaultToolkit(), path);
		int w = image.getWidth(observer);
		int h = image.getHeight(observer);
		// A size of -1, while the image is still loading, falls back to one scaled draw; this also
		// avoids dividing by zero below.
		if (image == ImageCache.PLACEHOLDER || w <= 0 || h <= 0)
		{
			drawImage(observer, g, path, area.getLeft(), area.getTop(), area.getWidth(), area.getHeight());
			return;
		}
		Shape clip = g.getClip();
		// Intersecting the clip with the area cuts partial tiles at its edges.
		g.clipRect(area.getLeft(), area.getTop(), area.getWidth(), area.getHeight());
		java.awt.Rectangle r = g.getClipBounds();
		// Tiling starts at the tile holding the clip's corner, on the grid from the area's origin.
		// With top 0, h 64 and clip y 150, it starts at 128.
		for (int y = area.getTop() + (r.y - area.getTop()) / h * h; y < r.y + r.height; y += h)
		{
			for (int x = area.getLeft() + (r.x - area.getLeft()) / w * w; x < r.x + r.width; x += w)
			{
				g.drawImage(image, x, y, observer);
			}
		}
		// Restores the caller's clip.
		g.setClip(clip);
	}

	/**
	 * Draws the text centred on x with its base line at y.
	 */
	public static void drawCenteredLabel(Component observer, Graphics2D g, String text, int x, int y, Color colour, boolean bold, int fontSize)
	{
		Font font = g.getFont();
		Color old = g.getColor();
		g.setFont(font.deriveFont(bold ? Font.BOLD : Font.PLAIN, fontSize));
		g.setColor(colour);
		// Measured with the derived font set just above, so the centring matches the drawn text.
		g.drawString(text, x - g.getFontMetrics().stringWidth(text) / 2, y);
		// The caller's font and colour are restored.
		g.setFont(font);
		g.setColor(old);
	}
}
