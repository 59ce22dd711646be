package mot.engine.transports;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.vo.TransportVO;
import mot.engine.MotEngine;
import mot.engine.event.MessageEF;
import mot.engine.planets.Planet;

/**
 * Colonists moving to a planet: they join the population of a planet of the transport's owner,
 * or settle a free planet; a planet of another player turns them away and they are lost.
 */
public class TransportTaskMoveColonists extends TransportTask
{
	/**
	 * Constructor.
	 */
	private TransportTaskMoveColonists()
	{
	}

	/**
	 * Constructor: loads the colonists from the source onto the transport.
	 */
	public TransportTaskMoveColonists(Transport transport, Planet source, Planet target, int qty)
	{
		super(transport, source, target, qty);
	}

	/**
	 * Loads more colonists from the source.
	 */
	public void addColonists(Transport transport, Planet source, int qty)
	{
		load(transport, source, qty);
	}

	@Override
	public void deliver(Transport transport, Planet planet) throws ApplicationError
	{
		// A free planet is settled by the transport's owner with the whole load.
		if (planet.getOwner() == null)
		{
			planet.settle(transport.getOwner(), getQty());
		}
		else if (planet.isOwnedBy(transport.getOwner()))
		{
			planet.setPopulation(planet.getPopulation() + getQty());
		}
		else
		{
			// Colonists are lost here, and only their owner is told.
			MotEngine.instance.broadcast(new MessageEF(L.colonistsTurnedAway + planet.getName()), transport.getOwner());
		}
	}

	@Override
	protected String getContentName()
	{
		return L.colonists;
	}

	@Override
	public char getContent()
	{
		return TransportVO.CONTENT_TYPE_COLONISTS;
	}
}
