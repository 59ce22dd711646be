package mot.client.actions;

import mot.client.deligates.NamedObjectDelegate;
import mot.common.bean.Location;
import mot.common.bean.Rectangle;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * A clickable rectangle of the galaxy map, in map pixels: a marker that reacts to clicks and is
 * updated on every paint.
 */
public abstract class ActiveRectangle extends Rectangle
{
	/**
	 * Fixed at construction; only the constructors set it.
	 */
	private final boolean draggable;

	/**
	 * Constructor of a rectangle that is not draggable.
	 */
	public ActiveRectangle(int x, int y, int w, int h)
	{
		this(x, y, w, h, false);
	}

	/**
	 * Constructor.
	 * 
	 * @param draggable true when a press on it may go on into a drag
	 */
	public ActiveRectangle(int x, int y, int w, int h, boolean draggable)
	{
		super(x, y, w, h);
		this.draggable = draggable;
	}

	/**
	 * What a single click on it does.
	 */
	public abstract void click() throws ApplicationError, ValidationError;

	/**
	 * What a double click on it does.
	 */
	public abstract void doubleClick() throws ApplicationError, ValidationError;

	/**
	 * Brings the position and look up to date; called on every paint.
	 */
	public abstract void update() throws ApplicationError;

	/**
	 * The object it stands for, or null.
	 */
	public abstract NamedObjectDelegate getContents();

	/**
	 * Access method.
	 */
	public boolean isDraggable()
	{
		return draggable;
	}

	/**
	 * Follows a drag of the mouse by dx, dy pixels; only draggable rectangles move.
	 */
	public void drag(int dx, int dy) throws ApplicationError
	{
	}

	/**
	 * Property Access method.
	 */
	public void setLeft(int left)
	{
		// Only the left edge moves; top, width and height are kept.
		setRectangle(left, getTop(), getWidth(), getHeight());
	}

	/**
	 * Property Access method.
	 */
	public void setTop(int top)
	{
		setRectangle(getLeft(), top, getWidth(), getHeight());
	}

	/**
	 * Moves the rectangle so that its centre is at the location.
	 */
	public void setPosition(Location centre)
	{
		// Integer division rounds the half size down: a width of 21 centred at x 100 gives a left
		// edge of 90, since 21 / 2 is 10.
		setRectangle(centre.getX() - getWidth() / 2, centre.getY() - getHeight() / 2, getWidth(), getHeight());
	}
}
