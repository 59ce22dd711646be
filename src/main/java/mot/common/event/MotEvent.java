package mot.common.event;

import java.io.Serializable;
import java.util.ArrayList;

import mot.common.vo.ValueObject;

/**
 * Something the engine tells a client of its own accord, with the value objects of what
 * changed.
 */
public class MotEvent implements Serializable
{
	/**
	 * Kept in the order added.
	 */
	private final ArrayList<ValueObject> updates = new ArrayList<ValueObject>();

	/**
	 * Adds a value object.
	 */
	public void addStateUpdate(ValueObject update)
	{
		updates.add(update);
	}

	/**
	 * Access method.
	 */
	public ValueObject[] getStateUpdates()
	{
		// A new array each call, in the order the updates were added.
		return updates.toArray(new ValueObject[updates.size()]);
	}
}
