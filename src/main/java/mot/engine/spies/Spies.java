package mot.engine.spies;

import java.util.ArrayList;
import java.util.HashMap;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.engine.MotEngine;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

/**
 * The spies of every player, by role. Each turn a user player pays its recruiting effort, which
 * gathers towards the next spy at its recruit cost (recruits defend), every player pays its
 * spies' maintenance, and the working roles act on their targets.
 */
public class Spies extends XMLBean
{
	/**
	 * The recruit cost of a player's first spy.
	 */
	public static final int RECRUIT_COST = 20;

	/**
	 * What each spy the player already has adds to the recruit cost.
	 */
	public static final int RECRUIT_COST_PER_SPY = 5;

	/**
	 * The money each spy costs a turn.
	 */
	public static final int MAINTENANCE_PER_SPY = 1;

	/**
	 * A player's defending role has a null target, and addDefendingSpies() keeps one per player.
	 */
	private ArrayList<SpyRole> roles = new ArrayList<SpyRole>();

	/**
	 * Keyed by player name; holds the effort carried over to the next turn.
	 */
	private HashMap<String, Integer> recruitEffortTotals = new HashMap<String, Integer>();

	/**
	 * The player's defending role, or null when it has no defending spies.
	 */
	public SpyRole getDefendingSpies(Player player)
	{
		for (SpyRole role : roles)
		{
			if (role.getOwner() == player && role.getTarget() == null)
			{
				return role;
			}
		}
		return null;
	}

	/**
	 * Adds spies to the player's defending role, made when it has none.
	 */
	public void addDefendingSpies(Player player, int qty)
	{
		SpyRole role = getDefendingSpies(player);
		if (role == null)
		{
			roles.add(new SpyRole(player, null, qty));
		}
		else
		{
			role.addQtySpies(qty);
		}
	}

	/**
	 * Access method.
	 */
	public void addSpyRole(SpyRole role)
	{
		roles.add(role);
	}

	/**
	 * Access method.
	 */
	public void removeSpyRole(SpyRole role)
	{
		roles.remove(role);
	}

	/**
	 * The owner's roles against the target (null for the defending role), or null when none.
	 */
	public SpyRole[] getSpies(Player owner, Player target)
	{
		SpyRole[] found = roles.stream().filter(r -> r.getOwner() == owner && r.getTarget() == target).toArray(SpyRole[]::new);
		// Null, not an empty array, when nothing matches.
		return (found.length == 0) ? null : found;
	}

	private int count(Player owner, Player target, Class<? extends SpyRole> kind)
	{
		// A null target matches every target, not only the defending role. The kind must be the
		// exact class; subclasses are not counted.
		return roles.stream().filter(r -> r.getOwner() == owner && (target == null || r.getTarget() == target) && (kind == null || r.getClass() == kind))
				.mapToInt(SpyRole::getQtySpies).sum();
	}

	/**
	 * Access method.
	 */
	public int getQtySpiesDefending(Player player)
	{
		// Counts roles of exactly SpyRole, which is how addDefendingSpies() makes defending roles.
		return count(player, null, SpyRole.class);
	}

	/**
	 * The owner's spies on espionage against the target.
	 */
	public int getQtySpiesEspionage(Player owner, Player target)
	{
		return count(owner, target, SpyRoleEspionage.class);
	}

	/**
	 * The owner's spies on sabotage against the target.
	 */
	public int getQtySpiesSabotage(Player owner, Player target)
	{
		return count(owner, target, SpyRoleSabotage.class);
	}

	/**
	 * All the player's spies.
	 */
	public int getQtySpies(Player player)
	{
		return count(player, null, null);
	}

	/**
	 * What the player's next spy costs: RECRUIT_COST, and RECRUIT_COST_PER_SPY for each spy it has.
	 */
	public int getSpyRecruitCost(Player player)
	{
		// A player with 3 spies pays 20 + 15 = 35.
		return RECRUIT_COST + RECRUIT_COST_PER_SPY * getQtySpies(player);
	}

	/**
	 * The recruiting effort the player has gathered towards its next spy.
	 */
	public int getSpyRecruitEffortTotal(Player player)
	{
		return recruitEffortTotals.getOrDefault(player.getName(), 0);
	}

	/**
	 * What the player's spies cost a turn.
	 */
	public int getSpiesMaintenanceCost(Player player)
	{
		return MAINTENANCE_PER_SPY * getQtySpies(player);
	}

	/**
	 * The spies' turn: recruiting, maintenance, then each working role acts.
	 */
	public void endTurn() throws ApplicationError
	{
		for (Player player : MotEngine.instance.getPlayersNotNull().getPlayers())
		{
			if (player instanceof UserPlayer)
			{
				// The effort is never more than the player's funds and never below 0.
				int effort = Math.max(0, Math.min(((UserPlayer)player).getSpyRecruitEffortPerTurn(), player.getFunds()));
				player.addFunds(-effort);
				int total = getSpyRecruitEffortTotal(player) + effort;
				// The cost is read again after each recruit, since it rises by 5: starting from 50
				// with no spies, 20 and then 25 are spent, leaving 5.
				for (int cost = getSpyRecruitCost(player); total >= cost; cost = getSpyRecruitCost(player))
				{
					total -= cost;
					addDefendingSpies(player, 1);
				}
				recruitEffortTotals.put(player.getName(), total);
			}
			// Runs after recruiting, so spies recruited this turn already cost maintenance.
			// Computer players pay it but do not recruit here.
			player.addFunds(-getSpiesMaintenanceCost(player));
		}
		// Iterates a copy, so a role may add or remove roles while it acts.
		for (SpyRole role : new ArrayList<SpyRole>(roles))
		{
			role.endTurn(this);
		}
	}

	@Override
	protected String getElementName()
	{
		return "spies";
	}
}
