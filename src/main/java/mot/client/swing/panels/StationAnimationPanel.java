/*
 * Draws an orbital's small hull image, rotated by an angle that each handleTick call advances
 * before it repaints. The image is looked up once in the constructor from the owner's name, the
 * hull technology and the owner's colour, and it is drawn into the component's full width and
 * height.
 */
package mot.client.swing.panels;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import mot.client.bean.CraftGraphicsWrapper;
import mot.client.deligates.PlayerDelegate;
import mot.client.swing.common.ImageUtils;
import mot.client.swing.window.common.MotInternalWindow;
import mot.common.designs.Orbital;
import mot.common.util.ApplicationError;

/**
 * The picture of an orbital's hull in its owner's colour, turning a little on each tick.
 */
public class StationAnimationPanel extends JComponent
{
	private static final int DEGREES_PER_TICK = 4;

	private final String image;

	private int angle;

	/**
	 * Constructor.
	 */
	public StationAnimationPanel(MotInternalWindow parent, PlayerDelegate owner, Orbital orbital) throws ApplicationError
	{
		image = CraftGraphicsWrapper.getSmallImage(owner.getName(), orbital.getHullTech().getName(), owner.getColor());
	}

	/**
	 * Turns the picture one step.
	 */
	public void handleTick() throws ApplicationError
	{
		// Adds 4 degrees and wraps at 360, so 356 + 4 gives 0 and the picture comes back to its
		// start every 90 ticks.
		angle = (angle + DEGREES_PER_TICK) % 360;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		ImageUtils.drawRotatedImage(this, (Graphics2D)g, image, 0, 0, getWidth(), getHeight(), null, angle);
	}
}
