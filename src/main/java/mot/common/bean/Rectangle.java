package mot.common.bean;

/**
 * A rectangle on screen or in the galaxy: left, top, width and height.
 */
public class Rectangle
{
	private int x;

	private int y;

	private int width;

	private int height;

	/**
	 * Constructor.
	 */
	public Rectangle(int x, int y, int width, int height)
	{
		setRectangle(x, y, width, height);
	}

	/**
	 * Moves and sizes the rectangle.
	 */
	public void setRectangle(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Access method.
	 */
	public int getLeft()
	{
		return x;
	}

	/**
	 * Access method.
	 */
	public int getTop()
	{
		return y;
	}

	/**
	 * Access method.
	 */
	public int getRight()
	{
		// Right and bottom are exclusive edges, and contains treats them as outside.
		return x + width;
	}

	/**
	 * Access method.
	 */
	public int getBottom()
	{
		return y + height;
	}

	/**
	 * Access method.
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * Access method.
	 */
	public int getHeight()
	{
		return height;
	}

	/**
	 * The centre of the rectangle.
	 */
	public Location getCenterLocation()
	{
		// Halves round down, so x 0 with width 5 gives a centre x of 2.
		return new Location(x + width / 2, y + height / 2);
	}

	/**
	 * True when the point lies inside.
	 */
	public boolean contains(int px, int py)
	{
		// A rectangle with zero or negative width or height contains no point.
		return (px >= x) && (px < getRight()) && (py >= y) && (py < getBottom());
	}

	/**
	 * True when the two rectangles overlap.
	 */
	public boolean intersects(Rectangle other)
	{
		// Rectangles whose edges only touch do not overlap, for example (0,0,10,10) and
		// (10,0,5,5).
		return (other.getLeft() < getRight()) && (getLeft() < other.getRight()) && (other.getTop() < getBottom()) && (getTop() < other.getBottom());
	}
}
