package mot.common.bean;

/**
 * An area of a panel to be painted.
 */
public class Area extends Rectangle
{
	/**
	 * Constructor.
	 */
	public Area(int x, int y, int width, int height)
	{
		// The coordinates are kept as given, under the same rules as Rectangle.
		super(x, y, width, height);
	}
}
