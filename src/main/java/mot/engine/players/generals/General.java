package mot.engine.players.generals;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.engine.MotEngine;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.crafts.Fleet;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.ComputerPlayer;

/**
 * The part of a computer player that runs its armed crafts through tasks. Each turn it deletes
 * the finished tasks, defends each of its solar systems that enemy crafts are bound for (taking
 * crafts from the tasks of lower priority), attacks, when it has no attack under way, the enemy
 * planet nearest its first planet that its commander wants to attack, gives each idle armed craft
 * in orbit to the task of highest priority that needs it and whose fleet, if any, is not at warp,
 * and dispatches each task that is ready.
 * A dispatched attack fleet at its target invades the planet once the player's troops there
 * outnumber the planet's.
 */
public class General
{
	/**
	 * The size of the first attack fleet; each dispatched fleet makes the next one bigger.
	 */
	private static final int FIRST_ATTACK_FLEET = 3;

	private final ComputerPlayer player;

	private final ArrayList<CraftTask> tasks = new ArrayList<CraftTask>();

	private int qtyCraftsInAttackFleet = FIRST_ATTACK_FLEET;

	/**
	 * Constructor.
	 */
	public General(ComputerPlayer player)
	{
		this.player = player;
	}

	/**
	 * Sets the size the next attack fleet waits for before it leaves.
	 */
	public void setQtyCraftsInAttackFleet(int qty)
	{
		qtyCraftsInAttackFleet = qty;
	}

	/**
	 * Runs the player's crafts for the turn.
	 */
	public void startTurn() throws ApplicationError
	{
		// Iterates over a copy because finished tasks are removed from the list.
		for (CraftTask task : new ArrayList<CraftTask>(tasks))
		{
			if (task.complete() && task.canDelete())
			{
				// A task's crafts and fleet are released before the task is dropped, so they can
				// be given to other tasks below.
				task.removeCraftsFromTask();
				task.deleteFleet();
				tasks.remove(task);
			}
		}
		Planet[] planets = player.getPlanets();
		for (int i = 0; planets != null && i < planets.length; i++)
		{
			SolarSystem ss = planets[i].getSolarSystem();
			// hasDefenceAt keeps to one defence task per solar system across turns.
			if (player.getQtyEnemyCraftMovingTo(ss) > 0 && !hasDefenceAt(ss))
			{
				CraftTask defend = new CraftTaskDefend(ss, player);
				for (CraftTask other : tasks)
				{
					// Only tasks of lower priority give up crafts to the defence.
					if (other.canDonateCraft() && other.getPriority() < defend.getPriority())
					{
						defend.addCraftsFrom(other);
					}
				}
				// Added after the loop over tasks, which would fail if the list changed during it.
				tasks.add(defend);
			}
		}
		Planet target = findTarget();
		if (target != null)
		{
			// findTarget returns null while an attack task exists, so there is at most one attack
			// under way.
			tasks.add(new CraftTaskAttack(target, player, qtyCraftsInAttackFleet));
		}
		Craft[] crafts = player.getCrafts();
		for (int i = 0; crafts != null && i < crafts.length; i++)
		{
			Craft c = crafts[i];
			// Only armed crafts in orbit that have no task, and whose fleet has none, are handed
			// out.
			if (c.containsWeapons() && c.getOrbit() != null && c.getTask() == null && (c.getFleet() == null || c.getFleet().getTask() == null))
			{
				CraftTask best = null;
				for (CraftTask task : tasks)
				{
					Fleet fleet = task.getFleet();
					// Tasks whose fleet is at warp are skipped. Each task is compared with the
					// best so far, seen from the craft's location.
					best = ((fleet == null || fleet.getOrbit() != null) && task.requires(c) && (best == null || task.higherPriority(best, c.getLocation()))) ? task : best;
				}
				if (best != null)
				{
					best.add(new Craft[] { c });
				}
			}
		}
		for (CraftTask task : tasks)
		{
			task.assesPosition();
			Fleet fleet = task.getFleet();
			// A fleet at warp is never dispatched, so below, a non-null fleet has an orbit.
			if ((fleet == null || fleet.getOrbit() != null) && task.readyForAssignment())
			{
				task.assignTaskToFleet();
				Planet planet = task.getTargetPlanet();
				// The invasion waits until troops strictly outnumber ground defence: 10 against 10
				// waits. All of the player's troops bound for the solar system count, not only
				// this fleet's.
				if (fleet != null && fleet.getOrbit().atSameSO(task.getTarget()) && planet != null && planet.getOwner() != null && player.isEnemy(planet.getOwner())
						&& player.getQtyTroopsWithDestination(planet.getSolarSystem()) > planet.getQtyGroundDefense())
				{
					fleet.invade(planet);
				}
			}
		}
	}

	private boolean hasDefenceAt(StellarObject so)
	{
		for (CraftTask task : tasks)
		{
			// The stellar object is matched by identity.
			if (task instanceof CraftTaskDefend && task.getTargetStellarObject() == so)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The planet to attack when no attack is under way: of the enemy planets within the player's
	 * range that its commander wants to attack, the nearest its first planet; or null.
	 */
	private Planet findTarget() throws ApplicationError
	{
		Planet[] planets = player.getPlanets();
		// While an attack is under way there is no new target.
		for (CraftTask task : tasks)
		{
			if (task instanceof CraftTaskAttack)
			{
				return null;
			}
		}
		Planet best = null;
		for (StellarObject so : MotEngine.instance.getStellarObjects().getAllWithinRange(player, player.getRange()))
		{
			// Only solar systems have planets. Within each, the enemy planet with the fewest
			// defending troops is the candidate.
			Planet p = (so instanceof SolarSystem) ? player.getPlanetToAttack(((SolarSystem)so).getPlanets()) : null;
			if (p != null && player.getCommander().wantToAttack(p)
					&& (best == null || so.getDistanceTo(planets[0].getLocation()) < best.getSolarSystem().getDistanceTo(planets[0].getLocation())))
			{
				best = p;
			}
		}
		return best;
	}
}
