package mot.common.bean;

import java.io.Serializable;

/**
 * The special resources a player's race holds: the names of the resources of its planets.
 */
public class PlayerResources implements Serializable
{
	private final String[] names;

	/**
	 * Constructor.
	 */
	public PlayerResources(String[] names)
	{
		// The array is kept as passed, not copied, and may be null. getDescription allows for
		// null.
		this.names = names;
	}

	/**
	 * The names of the resources, each once.
	 */
	public String[] getNames()
	{
		return names;
	}
}
