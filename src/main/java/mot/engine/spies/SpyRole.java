package mot.engine.spies;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.common.xml.XMLBean;
import mot.engine.MotEngine;
import mot.engine.event.MessageEF;
import mot.engine.players.Player;

/**
 * A number of a player's spies in one role. This class is the defending role, one per player,
 * without a target: it catches the spies of others. Its subclasses work against a target player
 * and may be caught there.
 */
public class SpyRole extends XMLBean
{
	/**
	 * The chance, for each spy defending the target, that a working spy is caught in a turn.
	 */
	private static final double CATCH_CHANCE_PER_DEFENDER = 0.05;

	/**
	 * The highest chance of an action or a catch in a turn.
	 */
	private static final double MAX_CHANCE = 0.5;

	private Player owner;

	private Player target;

	private int qtySpies;

	/**
	 * Constructor.
	 */
	protected SpyRole()
	{
	}

	/**
	 * Constructor; the target is null for the defending role.
	 */
	public SpyRole(Player owner, Player target, int qtySpies)
	{
		this.owner = owner;
		this.target = target;
		this.qtySpies = qtySpies;
	}

	/**
	 * Access method.
	 */
	public Player getOwner()
	{
		return owner;
	}

	/**
	 * The player worked against, or null for the defending role.
	 */
	public Player getTarget()
	{
		return target;
	}

	/**
	 * Access method.
	 */
	public int getQtySpies()
	{
		return qtySpies;
	}

	/**
	 * Adds spies, or takes them with a negative delta, never below none; returns the part of a
	 * negative delta the role could not give, so 0 when it took the whole delta.
	 */
	public int addQtySpies(int delta)
	{
		qtySpies += delta;
		// The count is clamped at zero, and the shortfall is returned as a negative number. For
		// example, 3 spies with a delta of -5 give -2, the role is left with 0, and -2 is
		// returned.
		int rest = Math.min(qtySpies, 0);
		qtySpies -= rest;
		return rest;
	}

	/**
	 * The role's turn; the defending role does nothing of its own.
	 */
	public void endTurn(Spies spies) throws ApplicationError
	{
	}

	/**
	 * A working role's turn: true when its action succeeds, at the chance for each spy; then the
	 * target's defenders may catch one of the spies, who is lost.
	 */
	protected boolean work(Spies spies, double chancePerSpy) throws ApplicationError
	{
		// Success is drawn before the catch, so a role that loses its last spy this turn still
		// reports that turn's success.
		boolean success = Utils.random(chance(qtySpies, chancePerSpy));
		int defenders = spies.getQtySpiesDefending(target);
		// There is no catch roll without defenders. Each defender adds 5%, so 4 defenders give
		// 0.2, and 10 or more reach the 0.5 cap.
		if (defenders > 0 && Utils.random(chance(defenders, CATCH_CHANCE_PER_DEFENDER)))
		{
			addQtySpies(-1);
			// A role left with no spies is removed from Spies. The messages below still use its
			// owner and target.
			if (qtySpies == 0)
			{
				spies.removeSpyRole(this);
			}
			MotEngine.instance.broadcast(new MessageEF(L.spyCaughtBy + target.getName()), owner);
			MotEngine.instance.broadcast(new MessageEF(L.spyCaughtFrom + owner.getName()), target);
		}
		return success;
	}

	private static double chance(int qty, double each)
	{
		// For example, 6 spies at 0.05 give 0.3, while 20 spies would give 1.0 and are held at
		// 0.5.
		return Math.min(MAX_CHANCE, qty * each);
	}

	@Override
	protected String getElementName()
	{
		return "spy-role";
	}
}
