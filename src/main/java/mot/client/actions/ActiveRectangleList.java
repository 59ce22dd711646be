package mot.client.actions;

import java.util.ArrayList;
import java.util.Iterator;

import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.window.galaxy.GalaxyMapMoo;
import mot.client.swing.window.galaxy.GalaxyMapMooList;
import mot.client.swing.window.galaxy.GalaxyMapMooListItem;
import mot.client.swing.window.main.MainWindow;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;

/**
 * The clickable objects of the galaxy map in drawing order, plus the open craft list, which lies
 * above them all and is hit first.
 */
public class ActiveRectangleList
{
	private final IndexedSelectionPolicy policy;

	/**
	 * Drawing order is also hit order: an object added later is drawn over earlier ones and wins a
	 * click.
	 */
	private final ArrayList<ActiveRectangle> objects = new ArrayList<ActiveRectangle>();

	/**
	 * Null while no craft list is open.
	 */
	private GalaxyMapMooList mooList;

	/**
	 * Constructor.
	 */
	public ActiveRectangleList(IndexedSelectionPolicy policy)
	{
		this.policy = policy;
	}

	/**
	 * Clicks the object at the point and returns it; the craft list's scroll bar is returned
	 * without a click. Null when nothing is there.
	 */
	public ActiveRectangle click(int x, int y) throws ApplicationError, ValidationError
	{
		// The scroll bar is tested before the rows and the map objects. It is returned without
		// being clicked, so a press on it never reaches what lies beneath.
		if ((mooList != null) && (mooList.getScrollBar() != null) && mooList.getScrollBar().contains(x, y))
		{
			return mooList.getScrollBar();
		}
		ActiveRectangle ar = getAt(x, y);
		if (ar != null)
		{
			ar.click();
		}
		return ar;
	}

	/**
	 * Double-clicks the object at the point, if any.
	 */
	public void doubleClick(int x, int y) throws ApplicationError, ValidationError
	{
		ActiveRectangle ar = getAt(x, y);
		if (ar != null)
		{
			ar.doubleClick();
		}
	}

	private ActiveRectangle getAt(int x, int y)
	{
		ActiveRectangle item = getMooListItemAt(x, y);
		// Rows of the open craft list come first because the list lies above every map object.
		return (item != null) ? item : policy.select(objects, x, y);
	}

	/**
	 * The row of the open craft list at the point, or null.
	 */
	public ActiveRectangle getMooListItemAt(int x, int y)
	{
		GalaxyMapMooListItem[] items = (mooList == null) ? null : mooList.getContent();
		// A closed list, or one with no content, gives no rows.
		for (int i = 0; items != null && i < items.length; i++)
		{
			if (items[i].contains(x, y))
			{
				return items[i];
			}
		}
		return null;
	}

	/**
	 * The local player's craft after the given one, in map order, wrapping round; the first when
	 * none is given or it is not on the map. Null when the player has no craft on the map.
	 */
	public GalaxyMapMoo getNextMoo(MoveableOwnedObjectDelegate current) throws ApplicationError
	{
		return step(current, 1);
	}

	/**
	 * The local player's craft before the given one, in map order, wrapping round; the last when
	 * none is given or it is not on the map.
	 */
	public GalaxyMapMoo getPreviousMoo(MoveableOwnedObjectDelegate current) throws ApplicationError
	{
		return step(current, -1);
	}

	private GalaxyMapMoo step(MoveableOwnedObjectDelegate current, int direction) throws ApplicationError
	{
		// Only the local player's craft count, including those under way.
		GalaxyMapMoo[] own = getAllMoos(MainWindow.getOwner(), false);
		if (own.length == 0)
		{
			return null;
		}
		// The start index makes a missing craft step onto the ends. With 3 craft, forward gives
		// (-1 + 1 + 3) % 3 = 0 and backward gives (3 - 1 + 3) % 3 = 2.
		int index = (direction > 0) ? -1 : own.length;
		for (int i = 0; i < own.length; i++)
		{
			// There is no break, so a craft found twice takes its last place.
			if (Comp.same(own[i].getMoo(), current))
			{
				index = i;
			}
		}
		// Adding the length keeps the sum non-negative, because Java's % keeps the sign of the
		// left side. For example, index 0 stepping back with 3 craft gives (0 - 1 + 3) % 3 = 2.
		return own[(index + direction + own.length) % own.length];
	}

	/**
	 * The markers of the owner's craft, one for each craft; leaving out craft under way when
	 * hideChangePlanetLabels is set.
	 */
	public GalaxyMapMoo[] getAllMoos(UserPlayerDelegate owner, boolean hideChangePlanetLabels) throws ApplicationError
	{
		ArrayList<GalaxyMapMoo> list = new ArrayList<GalaxyMapMoo>();
		for (ActiveRectangle ar : objects)
		{
			// A craft counts as under way when it has a navigator.
			if ((ar instanceof GalaxyMapMoo) && ((GalaxyMapMoo)ar).getMoo().isOwnedBy(owner)
					&& !(hideChangePlanetLabels && ((GalaxyMapMoo)ar).getMoo().hasNavigator()))
			{
				list.add((GalaxyMapMoo)ar);
			}
		}
		return list.toArray(new GalaxyMapMoo[list.size()]);
	}

	/**
	 * The objects in drawing order.
	 */
	public Iterator<ActiveRectangle> getAll()
	{
		// The iterator runs over the live list. Adding to it during the iteration makes the next
		// step throw ConcurrentModificationException.
		return objects.iterator();
	}

	/**
	 * Access method.
	 */
	public GalaxyMapMooList getMooList()
	{
		return mooList;
	}

	/**
	 * Property Access method (null closes the list).
	 */
	public void setMooList(GalaxyMapMooList mooList)
	{
		this.mooList = mooList;
	}

	/**
	 * Fills the open craft list again with the stack of the craft, selecting it; closes the list
	 * when no craft is given or it is not on the map.
	 */
	public void updateMooList(MoveableOwnedObjectDelegate moo) throws ApplicationError
	{
		GalaxyMapMoo marker = getMoo(moo);
		if (marker == null)
		{
			// The list closes when its craft has left the map.
			mooList = null;
		}
		else if (mooList != null)
		{
			// A closed list is not opened again here; only an open one is refilled.
			mooList.setContent(marker.getMoos(), moo);
		}
	}

	/**
	 * The first object standing for the named planet or stellar object (or craft), or null.
	 */
	public ActiveRectangle get(String name)
	{
		for (ActiveRectangle ar : objects)
		{
			// This scans from the start, so the lowest match in drawing order wins, unlike a
			// click, which takes the top one.
			if (Comp.same(name, ar.getContents()))
			{
				return ar;
			}
		}
		return null;
	}

	/**
	 * The marker of the craft, or null.
	 */
	public ActiveRectangle get(MoveableOwnedObjectDelegate moo)
	{
		return getMoo(moo);
	}

	/**
	 * The marker of the craft, or null.
	 */
	public GalaxyMapMoo getMoo(MoveableOwnedObjectDelegate moo)
	{
		for (ActiveRectangle ar : objects)
		{
			// A null craft never matches.
			if ((moo != null) && (ar instanceof GalaxyMapMoo) && Comp.same(moo.getName(), ((GalaxyMapMoo)ar).getMoo()))
			{
				return (GalaxyMapMoo)ar;
			}
		}
		return null;
	}

	/**
	 * Adds an object on top of the others.
	 */
	public void add(ActiveRectangle ar)
	{
		objects.add(ar);
	}

	/**
	 * Removes every object; the craft list stays open.
	 */
	public void removeAll()
	{
		objects.clear();
	}
}
