package mot.common.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A list of names.
 */
public class NameList implements Serializable
{
	private final String[] names;

	/**
	 * Constructor.
	 */
	public NameList(String[] names)
	{
		// Null becomes an empty list. The clone means that later changes to the caller's array do
		// not show here.
		this.names = (names == null) ? new String[0] : names.clone();
	}

	/**
	 * True when the name is in the list.
	 */
	public boolean contains(String name)
	{
		return Arrays.asList(names).contains(name);
	}
}
