package mot.client.animation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import mot.common.bean.Location;
import mot.common.util.ApplicationError;

/**
 * An animation drawn on the galaxy map, such as a trail, moved on by the map's animation stage.
 */
public abstract class GalaxyAnimation
{
	/** The map's animation stage, one step per paint. */
	protected int stage;

	/**
	 * Property Access method.
	 */
	public void setStage(int stage)
	{
		this.stage = stage;
	}

	/**
	 * True when the animation has nothing more to show and can be removed.
	 */
	public abstract boolean isComplete() throws ApplicationError;

	/**
	 * Draws the animation at its stage.
	 */
	public abstract void paint(Graphics2D g) throws ApplicationError;

	/**
	 * Draws a dashed line whose dashes run from one point to the other as the stage goes on.
	 */
	protected void paintTrail(Graphics2D g, Location from, Location to, Color color, int dash)
	{
		// The previous stroke is saved and restored so that later drawing is not dashed.
		Stroke stroke = g.getStroke();
		g.setColor(color);
		g.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1f, new float[] { dash, dash },
				2 * dash - (stage % (2 * dash))));
		g.drawLine(from.getX(), from.getY(), to.getX(), to.getY());
		g.setStroke(stroke);
	}
}
