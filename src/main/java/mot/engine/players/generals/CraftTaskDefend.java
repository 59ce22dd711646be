package mot.engine.players.generals;

import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.engine.battles.Battles;
import mot.engine.common.Orbit;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.players.Player;

public class CraftTaskDefend extends CraftTask {

	@Override
	public int getPriority() {
		return 100;
	}

	@Override
	public String getTaskName() {
		return "Defend";
	}

	public CraftTaskDefend() {
	}

	public CraftTaskDefend(StellarObject so, Player owner) throws ApplicationError {
		super(new Orbit(so), owner);
		if (Logger.isDebug())
			Logger.logDebug("CraftTaskDefend.init() New task " + getDescription());
	}

	/** add a new craft DIRECTLY TO TASK */
	@Override
	public void add(Craft craft) throws ApplicationError {
		if (Logger.isDebug())
			Logger.logDebug("CraftTaskDefend.add() craft=" + craft.getName() + " send to defend " + getTarget());
		// Defending crafts are not gathered into a fleet; each craft is bound to the task and acts
		// alone.
		if (craft.getTask() != this)
			craft.setTask(this);

		final StellarObject target = getTargetStellarObject();
		if (craft.getLocation().equals(target.getLocation())) {
			// A craft already in battle is left to fight it.
			if (Battles.contains(craft))
				return;

			final Craft[] targets = getOwner().getEnemyCraftAt(target, false);
			if (targets != null && targets.length > 0)
				craft.attack(target, targets);

		} else
			moveAlongRoute(craft, target.getOrbit());

	}

	@Override
	public boolean readyForAssignment() throws ApplicationError {
		// task will decide when it's complete
		return false;
	}

	/** assign a task to a fleet */
	@Override
	public void assignTaskToFleet() throws ApplicationError {
	}

	/**
	 * true when the target is owned and no enemy crafts are moving to it
	 */
	@Override
	public boolean complete() throws ApplicationError {
		final Player me = getOwner();
		final StellarObject target = getTargetStellarObject();
		// An unowned target keeps the task open even when no enemies are approaching.
		if (!target.isOwnedBy(me))
			return false;
		else
			return me.getQtyEnemyCraftMovingTo(target) == 0;
	}

	/** Indicate if the craft is really relevant for the task */
	@Override
	public boolean requires(final Craft craft) throws ApplicationError {
		if (!craft.containsWeapons())
			return false;
		final Player me = getOwner();
		final StellarObject target = getTargetStellarObject();
		// Example: with 3 enemy crafts approaching, crafts are accepted until 6 of the owner's
		// crafts are heading there.
		return me.getQtyCraftsWithDestination(target) < (me.getQtyEnemyCraftMovingTo(target) * DEFEND_FACTOR);
	}

	/**
	 * Releases crafts from the task when more crafts are heading to the target
	 * than DEFEND_FACTOR times the enemy crafts moving to it
	 */
	@Override
	public void assesPosition() throws ApplicationError {
		final Player me = getOwner();
		final StellarObject target = getTargetStellarObject();
		final int qtyMine = me.getQtyCraftsWithDestination(target);
		final int qtyEnemies = me.getQtyEnemyCraftMovingTo(target);
		final Craft[] crafts = me.getCrafts();

		// Example: 7 crafts heading to the target against 2 enemies gives a surplus of 3.
		if (qtyMine > DEFEND_FACTOR * qtyEnemies && crafts.length > qtyMine) {
			// remove crafts
			int qtyToRemove = qtyMine - (DEFEND_FACTOR * qtyEnemies);
			// Clears crafts bound to this task until the surplus is released; fewer are released
			// when fewer are bound to it.
			for (int i = 0; i < crafts.length && qtyToRemove > 0; i++)
				if (crafts[i].getTask() == this) {
					crafts[i].setTask(null);
					qtyToRemove--;
				}
		}
	}

	@Override
	protected String getElementName() {
		return "craft-task-defend";
	}

	/**
	 * Defending crafts wanted for every enemy craft moving to the target
	 */
	private static final int DEFEND_FACTOR = 2;
}
