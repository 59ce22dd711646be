package mot.common.util;

import java.awt.Point;

import mot.client.deligates.NamedObjectDelegate;
import mot.common.bean.Rectangle;
import mot.common.technology.TechnologyList;

/**
 * Static null-safe comparisons and small numeric helpers.
 */
public class Comp
{
	/**
	 * True when both strings are null or equal.
	 */
	public static boolean same(String a, String b)
	{
		return (a == null) ? (b == null) : a.equals(b);
	}

	/**
	 * True when the delegate has the name; false for a null delegate.
	 */
	public static boolean same(NamedObjectDelegate delegate, String name)
	{
		return (delegate != null) && same(delegate.getName(), name);
	}

	/**
	 * True when the delegate has the name; false for a null delegate.
	 */
	public static boolean same(String name, NamedObjectDelegate delegate)
	{
		return same(delegate, name);
	}

	/**
	 * True when both delegates are null or have the same name.
	 */
	public static boolean same(NamedObjectDelegate a, NamedObjectDelegate b)
	{
		// One null gives false unless both are null; otherwise only names are compared, so two
		// distinct delegates with one name count as the same.
		return (a == null || b == null) ? (a == b) : same(a.getName(), b.getName());
	}

	/**
	 * True when the name is one of the names.
	 */
	public static boolean in(String name, String[] names)
	{
		// A null array holds no names; a null name matches a null entry.
		if (names != null)
		{
			for (String n : names)
			{
				if (same(name, n))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when one of the objects has the name.
	 */
	public static boolean in(String name, NamedObjectDelegate[] objects)
	{
		if (objects != null)
		{
			for (NamedObjectDelegate o : objects)
			{
				if (same(o, name))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when the name is one of the names of the list.
	 */
	public static boolean in(String name, BasicNameValueList list)
	{
		// A name stored with a null value counts as absent.
		return (list != null) && (list.getParameter(name) != null);
	}

	/**
	 * The first object whose name starts with the prefix, or null.
	 */
	public static NamedObjectDelegate getNameStartingWith(String prefix, NamedObjectDelegate[] objects)
	{
		if (objects != null)
		{
			for (NamedObjectDelegate o : objects)
			{
				// Delegates with a null name are passed over; the first match in array order wins.
				if (o.getName() != null && o.getName().startsWith(prefix))
				{
					return o;
				}
			}
		}
		return null;
	}

	/**
	 * Access method.
	 */
	public static int min(int a, int b)
	{
		return Math.min(a, b);
	}

	/**
	 * Access method.
	 */
	public static double min(double a, double b)
	{
		return Math.min(a, b);
	}

	/**
	 * Access method.
	 */
	public static double max(double a, double b)
	{
		return Math.max(a, b);
	}

	/**
	 * The greatest whole number not above the value.
	 */
	public static int roundDown(double value)
	{
		// Floor, not a cast: -1.5 gives -2 where (int) gives -1; values beyond the int range stop
		// at Integer.MIN_VALUE or MAX_VALUE.
		return (int)Math.floor(value);
	}

	/**
	 * True when the point lies inside the rectangle.
	 */
	public static boolean contained(Point point, Rectangle rectangle)
	{
		// A null point or rectangle is never contained.
		return (point != null) && (rectangle != null) && rectangle.contains(point.x, point.y);
	}

	/**
	 * The strings separated by commas, or "null".
	 */
	public static String toString(String[] strings)
	{
		return (strings == null) ? "null" : String.join(", ", strings);
	}

	/**
	 * The names of the technologies separated by commas, or "none".
	 */
	public static String toStringNamedItems(TechnologyList list)
	{
		return (list == null || list.getQuantity() == 0) ? "none" : list.getNames(", ");
	}
}
