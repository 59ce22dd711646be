package mot.engine.transports;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.engine.planets.Planet;

/**
 * What a transport carries from its source planet, taken from the source's population, to a
 * target planet: on the way the transport heads for the target, on arrival the load is
 * delivered. Without a target the load is delivered at the first other planet the transport
 * reaches.
 */
public abstract class TransportTask extends XMLBean
{
	private Planet source;

	private Planet target;

	private int qty;

	/**
	 * Constructor.
	 */
	protected TransportTask()
	{
	}

	/**
	 * Constructor: loads the quantity from the source onto the transport.
	 */
	protected TransportTask(Transport transport, Planet source, Planet target, int qty)
	{
		this.source = source;
		this.target = target;
		// qty starts at 0, and load() both fills it and ties the task to the transport.
		load(transport, source, qty);
	}

	/**
	 * The transport, called to the source, takes the quantity aboard from its population.
	 */
	protected void load(Transport transport, Planet from, int more)
	{
		// The transport is placed at the source orbit whatever its earlier position.
		transport.setTask(this);
		transport.setOrbit(from.getOrbit());
		// Nothing here bounds the quantity by the population or by the free space. Callers must
		// keep it within both.
		from.setPopulation(from.getPopulation() - more);
		// The quantity accumulates, so topping up adds to the same load: loading 5 and then 3
		// gives 8.
		qty += more;
	}

	/**
	 * Access method.
	 */
	public Planet getSource()
	{
		return source;
	}

	/**
	 * The planet the load goes to, or null when the transport is moved by hand.
	 */
	public Planet getTarget()
	{
		return target;
	}

	/**
	 * The colonists or troops aboard.
	 */
	public int getQty()
	{
		return qty;
	}

	/**
	 * What the client shows of the task.
	 */
	public String getDescription()
	{
		// Without a target, the destination part of the description is left out.
		return getQty() + " " + getContentName() + ((target == null) ? "" : L.transportTo + target.getName());
	}

	/**
	 * The kind of load, for the description.
	 */
	protected abstract String getContentName();

	/**
	 * The content code of TransportVO.
	 */
	public abstract char getContent();

	/**
	 * Delivers the load of the transport to the planet it reached.
	 */
	public abstract void deliver(Transport transport, Planet planet) throws ApplicationError;

	@Override
	protected String getElementName()
	{
		return "transport-task";
	}
}
