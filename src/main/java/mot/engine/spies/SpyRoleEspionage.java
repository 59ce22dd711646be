package mot.engine.spies;

import java.util.ArrayList;

import mot.common.event.TechnologyStolenEvent;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.engine.MotEngine;
import mot.engine.players.Player;

/**
 * Spies stealing technologies from the target: when they succeed, the owner gets one of the
 * target's technologies it lacks, drawn at random, and a TechnologyStolenEvent.
 */
public class SpyRoleEspionage extends SpyRole
{
	/**
	 * The chance for each spy that a technology is stolen in a turn.
	 */
	private static final double STEAL_CHANCE_PER_SPY = 0.05;

	/**
	 * Constructor.
	 */
	private SpyRoleEspionage()
	{
	}

	/**
	 * Constructor.
	 */
	public SpyRoleEspionage(Player owner, Player target, int qtySpies)
	{
		super(owner, target, qtySpies);
	}

	@Override
	public void endTurn(Spies spies) throws ApplicationError
	{
		// work() runs the catch roll whether or not the theft succeeds. Only a success goes on to
		// steal.
		if (!work(spies, STEAL_CHANCE_PER_SPY))
		{
			return;
		}
		// Only technologies the owner has not discovered are candidates. If the target knows
		// nothing new, a success steals nothing.
		ArrayList<Technology> lacking = new ArrayList<Technology>();
		TechnologyList theirs = getTarget().getTechnologies();
		for (int i = 0; i < theirs.getQuantity(); i++)
		{
			if (!getOwner().hasDiscovered(theirs.getTechnologyAtIndex(i)))
			{
				lacking.add(theirs.getTechnologyAtIndex(i));
			}
		}
		// The draw only happens on a non-empty list.
		if (!lacking.isEmpty())
		{
			Technology stolen = lacking.get(Utils.randomInt(lacking.size()));
			getOwner().addTechnology(stolen);
			// Only the thief is told; the target gets no event here.
			MotEngine.instance.broadcast(new TechnologyStolenEvent(getTarget().getName(), stolen), getOwner());
		}
	}

	@Override
	protected String getElementName()
	{
		return "spy-role-espionage";
	}
}
