package mot.client.swing.window.galaxy;

import mot.client.actions.ActiveRectangle;

/**
 * A place on the galaxy map that craft can be sent to: a planet or a stellar object. It is placed
 * by its centre.
 */
public abstract class GalaxyMapDestination extends ActiveRectangle
{
	/**
	 * Constructor of a w by h rectangle centred on x, y.
	 */
	public GalaxyMapDestination(int x, int y, int w, int h)
	{
		// For example, x 100 and w 20 put the left edge at 90; for an odd width, integer division
		// shifts the box half a pixel.
		super(x - w / 2, y - h / 2, w, h);
	}
}
