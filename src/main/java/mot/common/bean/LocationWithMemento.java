package mot.common.bean;

/**
 * A location that remembers where it was made and can go back there.
 */
public class LocationWithMemento extends Location
{
	private final int originalX;

	private final int originalY;

	/**
	 * Constructor.
	 */
	public LocationWithMemento(int x, int y)
	{
		super(x, y);
		// The original point is fixed at construction. setX, setY and shifts never change it.
		originalX = x;
		originalY = y;
	}

	/**
	 * Goes back to the location it was made at.
	 */
	public void restore()
	{
		x = originalX;
		y = originalY;
	}

	/**
	 * Moves the distance in the direction of the angle, in radians.
	 */
	public void shiftInDirectionWithDouble(double angle, int distance)
	{
		// Each call rounds on its own, so many small shifts can drift from one large shift. An
		// angle of 0 moves along x and PI/2 moves along y.
		x += (int)Math.round(Math.cos(angle) * distance);
		y += (int)Math.round(Math.sin(angle) * distance);
	}
}
