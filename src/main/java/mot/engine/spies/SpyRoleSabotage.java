package mot.engine.spies;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.engine.MotEngine;
import mot.engine.event.MessageEF;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

/**
 * Spies sabotaging the target: when they succeed, a planet of the target, drawn at random,
 * loses FACTORIES_PER_SPY factories for each spy, and both players are told.
 */
public class SpyRoleSabotage extends SpyRole
{
	/**
	 * The chance for each spy that the sabotage succeeds in a turn.
	 */
	private static final double SABOTAGE_CHANCE_PER_SPY = 0.05;

	/**
	 * The factories each spy destroys.
	 */
	public static final int FACTORIES_PER_SPY = 2;

	/**
	 * Constructor.
	 */
	private SpyRoleSabotage()
	{
	}

	/**
	 * Constructor.
	 */
	public SpyRoleSabotage(Player owner, Player target, int qtySpies)
	{
		super(owner, target, qtySpies);
	}

	@Override
	public void endTurn(Spies spies) throws ApplicationError
	{
		// The damage is counted before work(), which may lose a caught spy. So 3 spies destroy 6
		// factories even when one of them is caught this turn.
		int destroyed = getQtySpies() * FACTORIES_PER_SPY;
		Planet[] planets = getTarget().getPlanets();
		// work() comes first so the catch roll happens even when the target has no planets.
		if (work(spies, SABOTAGE_CHANCE_PER_SPY) && planets != null)
		{
			Planet planet = planets[Utils.randomInt(planets.length)];
			// The count never drops below zero: 4 factories hit for 6 leave 0.
			planet.setQtyFactories(Math.max(0, planet.getQtyFactories() - destroyed));
			// One message object goes to both players.
			MessageEF message = new MessageEF(L.factoriesSabotaged + planet.getName());
			MotEngine.instance.broadcast(message, getOwner());
			MotEngine.instance.broadcast(message, getTarget());
		}
	}

	@Override
	protected String getElementName()
	{
		return "spy-role-sabotage";
	}
}
