package mot.client.swing.window.galaxy;

import mot.client.actions.ActiveRectangle;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.NamedObjectDelegate;
import mot.common.util.ApplicationError;

/**
 * The scroll bar of a craft list longer than its window; dragging the bar scrolls the list. The
 * rectangle is the whole track; the bar within it shows which share of the list is in view.
 */
public class GalaxyMapMooScrollBar extends ActiveRectangle
{
	private final int barHeight;
	private final int qtyMoos;
	private final GalaxyMapMooList list;
	private double percent;

	/**
	 * Constructor.
	 * 
	 * @param height the track's height
	 * @param barHeight the bar's height
	 */
	public GalaxyMapMooScrollBar(int x, int y, int height, int barHeight, int width, MoveableOwnedObjectDelegate[] moos, GalaxyMapMooList list)
	{
		super(x, y, width, height, true);
		this.barHeight = barHeight;
		this.qtyMoos = moos.length;
		this.list = list;
	}

	/**
	 * The share of the list scrolled past, from 0 to (n-4)/n, so the last window is full.
	 */
	public double getPercentScroll()
	{
		return percent;
	}

	/**
	 * Scrolls to the share of the list, kept from 0 to (n-4)/n.
	 */
	public void setScrollPercent(double percent)
	{
		// For example, 10 craft with 4 visible give a maximum of 0.6. With no more craft than fit,
		// the maximum is zero or below, so the share stays 0.
		double max = (double)(qtyMoos - GalaxyMapMooList.VISIBLE_ITEM_COUNT) / qtyMoos;
		this.percent = Math.max(0, Math.min(percent, max));
	}

	/**
	 * The top of the bar.
	 */
	public int getBarTop()
	{
		// For example, a track at 100 that is 200 high, scrolled 0.25, puts the bar's top at 150.
		return getTop() + (int)(percent * getHeight());
	}

	/**
	 * Access method.
	 */
	public int getBarHeight()
	{
		return barHeight;
	}

	/**
	 * Moves the bar with the mouse and scrolls the list with it.
	 */
	@Override
	public void drag(int dx, int dy) throws ApplicationError
	{
		// The drag is taken as a share of the track: 20 pixels on a 200-pixel track adds 0.1. The
		// list then follows the bar.
		setScrollPercent(percent + (double)dy / getHeight());
		list.setContentToScrollBar();
	}

	/**
	 * A click does nothing: the bar is dragged.
	 */
	@Override
	public void click()
	{
	}

	/**
	 * A double click does nothing: the bar is dragged.
	 */
	@Override
	public void doubleClick()
	{
	}

	/**
	 * The bar moves only when dragged.
	 */
	@Override
	public void update()
	{
	}

	/**
	 * The bar stands for no object: null.
	 */
	@Override
	public NamedObjectDelegate getContents()
	{
		return null;
	}
}
