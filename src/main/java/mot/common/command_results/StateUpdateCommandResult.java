package mot.common.command_results;

import java.util.ArrayList;
import java.util.Arrays;

import mot.common.vo.ValueObject;

/**
 * A result carrying the value objects of what the request changed; the client puts each in its
 * delegate before it tells the sender.
 */
public class StateUpdateCommandResult extends CommandResult
{
	/**
	 * Kept in the order the updates were added.
	 */
	private final ArrayList<ValueObject> updates = new ArrayList<ValueObject>();

	/**
	 * Constructor.
	 */
	public StateUpdateCommandResult(ValueObject... updates)
	{
		// Called with no arguments, it starts with no updates.
		this.updates.addAll(Arrays.asList(updates));
	}

	/**
	 * Adds a value object.
	 */
	public void addStateUpdate(ValueObject update)
	{
		updates.add(update);
	}

	/**
	 * Adds value objects; null adds none.
	 */
	public void addStateUpdate(ValueObject[] more)
	{
		if (more != null)
		{
			updates.addAll(Arrays.asList(more));
		}
	}

	/**
	 * Access method.
	 */
	public ValueObject[] getStateUpdates()
	{
		// A new array on each call, so changing it leaves this result's updates as they are.
		return updates.toArray(new ValueObject[updates.size()]);
	}
}
