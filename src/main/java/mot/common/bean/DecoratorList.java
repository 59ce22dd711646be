package mot.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The marks a player sees on an object in a battle, in the order they were added.
 */
public class DecoratorList implements Serializable
{
	private final ArrayList<Decorator> decorators = new ArrayList<Decorator>();

	/**
	 * Constructor of an empty list.
	 */
	public DecoratorList()
	{
	}

	/**
	 * Constructor of a copy.
	 */
	public DecoratorList(DecoratorList copyMe)
	{
		// Only the references are copied. The two lists can then grow or shrink apart while still
		// sharing the same marks.
		decorators.addAll(copyMe.decorators);
	}

	/**
	 * Adds the mark.
	 */
	public void add(Decorator decorator)
	{
		decorators.add(decorator);
	}

	/**
	 * Empties the list.
	 */
	public void removeAll()
	{
		decorators.clear();
	}

	/**
	 * The marks.
	 */
	public Decorator[] getDecorators()
	{
		// A new array is made on each call, so changing the array leaves the list as it is.
		return decorators.toArray(new Decorator[decorators.size()]);
	}
}
