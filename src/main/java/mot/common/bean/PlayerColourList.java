package mot.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The player colours already taken in a game, held by name.
 */
public class PlayerColourList implements Serializable
{
	private final ArrayList<String> names = new ArrayList<String>();

	/**
	 * True when a colour of that name is taken.
	 */
	public boolean contains(PlayerColor colour)
	{
		// Colours are matched by name only, so two colour objects with the same name count as one.
		return names.contains(colour.getName());
	}

	/**
	 * Takes the colour.
	 */
	public void add(PlayerColor colour)
	{
		// This does not check whether the colour is already taken. Without a contains check first,
		// a name can be added twice.
		names.add(colour.getName());
	}

	@Override
	public String toString()
	{
		return names.toString();
	}
}
