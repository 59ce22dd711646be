package mot.engine.transports;

import mot.common.designs.TransportDesign;
import mot.common.technology.Engine;
import mot.common.util.ApplicationError;
import mot.engine.common.MoveableOwnedObject;
import mot.engine.common.Orbit;
import mot.engine.players.Player;

/**
 * A transport: carries colonists or troops, TransportDesign.getSpace() at most, at the speed of
 * its owner's fastest engine. It joins its owner's transports when made.
 */
public class Transport extends MoveableOwnedObject
{
	private TransportTask task;

	/**
	 * Constructor.
	 */
	private Transport()
	{
	}

	/**
	 * Constructor of a transport in the orbit, added to the owner's transports.
	 */
	public Transport(String name, Player owner, Orbit orbit) throws ApplicationError
	{
		super(name, owner, orbit);
		// Every transport built through this constructor joins its owner's manager, and it does so
		// only after the superclass has set the owner and orbit.
		owner.getTransportManagerNotNull().add(this);
	}

	/**
	 * What the transport carries, or null when it is free.
	 */
	public TransportTask getTask()
	{
		return task;
	}

	/**
	 * Property Access method.
	 */
	public void setTask(TransportTask task)
	{
		this.task = task;
	}

	/**
	 * The room left aboard.
	 */
	public int getSpaceAvailable()
	{
		// A free transport has the full design space. A loaded one has that space minus its load.
		return TransportDesign.getSpace() - ((task == null) ? 0 : task.getQty());
	}

	@Override
	public int getSpeed()
	{
		Engine engine = getOwner().getEngines().getFastestEngine();
		// Without any engine both speed and range are 0, so the transport stays where it is.
		return (engine == null) ? 0 : engine.getSpeed();
	}

	@Override
	public int getMaxTravelDistance()
	{
		Engine engine = getOwner().getEngines().getFastestEngine();
		return (engine == null) ? 0 : engine.getMaxTravelDistance();
	}

	@Override
	protected String getElementName()
	{
		return "transport";
	}
}
