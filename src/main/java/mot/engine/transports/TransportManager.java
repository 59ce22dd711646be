package mot.engine.transports;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.engine.planets.Planet;

/**
 * A player's transports. Each turn every transport moves towards its destination, a loaded one
 * towards its task's target; on reaching that (or, without a target, any planet other than its
 * source) it delivers its load and is free again.
 */
public class TransportManager extends XMLBean
{
	/**
	 * Transports are kept in the order they were added, so the lookups below return the oldest
	 * match.
	 */
	private ArrayList<Transport> transports = new ArrayList<Transport>();

	/**
	 * Adds the transport.
	 */
	public void add(Transport transport)
	{
		transports.add(transport);
	}

	/**
	 * The transports.
	 */
	public Transport[] getTransports()
	{
		return transports.toArray(new Transport[transports.size()]);
	}

	/**
	 * A transport still at the planet, loaded there with troops (invade) or colonists, with room
	 * left; or null.
	 */
	public Transport getMoveColonistsTransportWithSpareCapacityAt(Planet planet, boolean invade)
	{
		for (Transport t : transports)
		{
			TransportTask task = t.getTask();
			// The invade flag must match the task kind, so troops and colonists never share a
			// transport. A null orbit means the transport is in flight and cannot load.
			if (task != null && (task instanceof TransportTaskInvade) == invade && t.getSpaceAvailable() > 0 && t.getOrbit() != null
					&& t.getOrbit().getPlanet() == planet)
			{
				return t;
			}
		}
		return null;
	}

	/**
	 * A transport without a task, or null.
	 */
	public Transport getFreeTransport()
	{
		for (Transport t : transports)
		{
			if (t.getTask() == null)
			{
				return t;
			}
		}
		return null;
	}

	/**
	 * The number of transports without a task.
	 */
	public int getQtyFreeTransports()
	{
		return (int)transports.stream().filter(t -> t.getTask() == null).count();
	}

	/**
	 * The transports with a task, or null when there are none.
	 */
	public Transport[] getTransportsInUse()
	{
		Transport[] inUse = transports.stream().filter(t -> t.getTask() != null).toArray(Transport[]::new);
		// Callers get null rather than an empty array and must check for it.
		return (inUse.length == 0) ? null : inUse;
	}

	/**
	 * Moves each transport towards its destination and delivers the loads that arrive.
	 */
	public void endTurn() throws ApplicationError
	{
		// The list is iterated directly, so deliver() must not add transports to this manager
		// during the loop.
		for (Transport t : transports)
		{
			TransportTask task = t.getTask();
			// A course is set only when the transport has none, so a destination given by hand is
			// kept. A task without a target never sets a course.
			if (task != null && task.getTarget() != null && t.getDestination() == null)
			{
				t.moveTo(task.getTarget().getOrbit());
			}
			t.move();
			Planet at = (t.getOrbit() == null) ? null : t.getOrbit().getPlanet();
			// Without a target, any planet but the source counts as arrival. With a target, only
			// that planet does.
			if (task != null && at != null && (task.getTarget() == null ? at != task.getSource() : at == task.getTarget()))
			{
				// The task is cleared before delivery, so the transport is free even if deliver()
				// throws.
				t.setTask(null);
				task.deliver(t, at);
			}
		}
	}

	@Override
	protected String getElementName()
	{
		return "transport-manager";
	}
}
