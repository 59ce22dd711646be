package mot.common.bean;

import java.io.Serializable;

/**
 * A mark shown on an object in a battle, such as who controls it; some marks only the object's
 * owner sees.
 */
public class Decorator implements Serializable
{
	private final String name;

	/**
	 * False hides the mark from everyone but the owner. DecoratorStore uses false for decoys and
	 * detonators.
	 */
	private final boolean visibleToAll;

	/**
	 * Constructor.
	 */
	public Decorator(String name, boolean visibleToAll)
	{
		// Both fields are final, so a mark never changes once made.
		this.name = name;
		this.visibleToAll = visibleToAll;
	}

	/**
	 * The name the client knows the mark by.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * True when every player sees the mark, false when only the owner does.
	 */
	public boolean visibleToAll()
	{
		return visibleToAll;
	}
}
