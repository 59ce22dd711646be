package mot.engine.transports;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.vo.TransportVO;
import mot.engine.MotEngine;
import mot.engine.event.MessageEF;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

/**
 * Troops invading a planet (Planet.invade); when they take it, those beyond its ground defence
 * join its population. Troops reaching a planet of their own player join its population.
 */
public class TransportTaskInvade extends TransportTask
{
	/**
	 * Constructor.
	 */
	private TransportTaskInvade()
	{
	}

	/**
	 * Constructor: loads the troops from the source onto the transport.
	 */
	public TransportTaskInvade(Transport transport, Planet source, Planet target, int qty)
	{
		super(transport, source, target, qty);
	}

	/**
	 * Loads more troops from the source.
	 */
	public void addTroops(Transport transport, Planet source, int qty)
	{
		load(transport, source, qty);
	}

	@Override
	public void deliver(Transport transport, Planet planet) throws ApplicationError
	{
		Player attacker = transport.getOwner();
		Player defender = planet.getOwner();
		// Survivors are counted before invade() can change the ground defence. For example, 10
		// troops against a defence of 4 leave 6.
		int survivors = getQty() - planet.getQtyGroundDefense();
		// Troops arriving at their own player's planet all join its population, and there is no
		// battle.
		if (defender == attacker)
		{
			survivors = getQty();
		}
		else
		{
			String message = (planet.invade(attacker, getQty()) ? L.planetInvaded : L.invasionFailed) + planet.getName();
			MotEngine.instance.broadcast(new MessageEF(message), attacker);
			MotEngine.instance.broadcast(new MessageEF(message), defender);
		}
		// Troops join the population only if the attacker holds the planet after the battle.
		// Otherwise they are lost.
		if (planet.isOwnedBy(attacker))
		{
			planet.setPopulation(planet.getPopulation() + survivors);
		}
	}

	@Override
	protected String getContentName()
	{
		return L.troops;
	}

	@Override
	public char getContent()
	{
		return TransportVO.CONTENT_TYPE_TROOPS;
	}
}
