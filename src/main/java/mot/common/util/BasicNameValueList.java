package mot.common.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of names with values, in the order they were added; a name is held once.
 */
public class BasicNameValueList implements Serializable
{
	private final ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();

	/**
	 * Sets the value of a name, replacing its earlier value.
	 */
	public void add(String name, String value)
	{
		// A linear search by name, null included, so a repeated name keeps its first position and
		// takes the new value.
		for (int i = 0; i < pairs.size(); i++)
		{
			if (Comp.same(pairs.get(i).getName(), name))
			{
				pairs.set(i, new NameValuePair(name, value));
				return;
			}
		}
		pairs.add(new NameValuePair(name, value));
	}

	/**
	 * Sets the value of a name to a number.
	 */
	public void add(String name, int value)
	{
		add(name, Integer.toString(value));
	}

	/**
	 * The value of a name, or null when the name is absent.
	 */
	public String getParameter(String name)
	{
		for (NameValuePair pair : pairs)
		{
			if (Comp.same(pair.getName(), name))
			{
				return pair.getValue();
			}
		}
		return null;
	}

	/**
	 * The value of a name as a number, or 0 when the name is absent or its value is not a number.
	 */
	public int getParameterAsValidInt(String name)
	{
		try
		{
			// An absent name passes null here, which parseInt rejects like any non-number, so an
			// absent name and a non-number both give 0.
			return Integer.parseInt(getParameter(name));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * Access method.
	 */
	public int getSize()
	{
		return pairs.size();
	}

	/**
	 * Access method.
	 */
	public NameValuePair[] getAsArray()
	{
		return pairs.toArray(new NameValuePair[pairs.size()]);
	}
}
