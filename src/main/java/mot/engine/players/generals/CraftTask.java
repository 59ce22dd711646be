package mot.engine.players.generals;

import mot.common.bean.Location;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.xml.XMLWriter;
import mot.engine.MotEngine;
import mot.engine.battles.Battle;
import mot.engine.common.MoveableOwnedObject;
import mot.engine.common.Orbit;
import mot.engine.common.OwnedObject;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.crafts.Fleet;
import mot.engine.crafts.FleetFactory;
import mot.engine.crafts.FleetReference;
import mot.engine.planets.BlackHole;
import mot.engine.planets.Planet;
import mot.engine.planets.StellarObjects;
import mot.engine.players.Player;

/**
 * This abstract class is the base for all tasks assigned by the general.
 * Crafts are associated to a task by adding them with 'add(craft)'. The method
 * readyForAssignment() decides if the fleet of the task is ready to be
 * dispatched or has to wait for more crafts.
 */

public abstract class CraftTask extends OwnedObject {

	public CraftTask() {
	}

	/** Creates a task with the given planet as target */
	public CraftTask(Planet planet, final Player owner) throws ApplicationError {
		// The planet is wrapped in an Orbit so every task stores its target the same way; the
		// generated name and creation date come from the engine singleton.
		this(new Orbit(planet), owner);
	}

	/** Creates a task with the given stellar object as target */
	public CraftTask(final StellarObject so, final Player owner) throws ApplicationError {
		this(new Orbit(so), owner);
	}

	/** Creates a task with the given orbit as target */
	public CraftTask(final Orbit target, final Player owner) throws ApplicationError {
		// The name is drawn from the engine's generator with the "task_" prefix, so each task gets
		// the next name in that sequence.
		super(MotEngine.instance.getNameGenerator().getNextName("task_"), owner);
		this.target = target;
		this.fleet = null;
		// The creation date is the reference point for the attack timeouts and for the "created="
		// field in descriptions.
		createdDate = MotEngine.instance.getDate();
	}

	/** Gets the name of the kind of task */
	public abstract String getTaskName();

	/** Gets a description for logging purposes */
	public String getDescription() throws ApplicationError {
		return getName() + " : " + getTaskName() + " " + getTarget()
				+ " fleet=" + (getFleet() != null ? getFleet().getName() : "None")
				+ " created=" + createdDate;
	}

	/** add a new craft to be sent to fleet. */
	public void add(Craft craft) throws ApplicationError {
		if (Logger.isDebug())
			Logger.logDebug("CraftTask.add() craft=" + craft.getDescription() + " assigned to task=" + getDescription());

		// A reference whose fleet is gone counts as no fleet, so a fresh one is built from this
		// craft.
		if (fleet != null && fleet.getFleet() != null) {
			Fleet currentFleet = fleet.getFleet();
			// Re-setting the task keeps the fleet linked to this task even if the link was cleared
			// elsewhere.
			currentFleet.setTask(this);
			// if the craft is at the fleet's position it joins the fleet,
			// otherwise it moves towards it
			if (currentFleet.getOrbit() != null) {
				if (currentFleet.getOrbit().atSameSO(craft.getOrbit()))
					currentFleet.add(craft);
				else
					moveAlongRoute(craft, currentFleet.getOrbit());
			} else
				Logger.logWarning("GeneralCraftPriotity.add() craft=" + craft.getName() + " cannot join fleet " + fleet.getName() + " becuase it is at warp");
		} else {
			// There is no fleet, create a new one.
			final Fleet f = FleetFactory.create(craft);
			// When the factory returns null the reference stays unset and the next craft tries
			// again to create a fleet.
			if (f != null) {
				f.setTask(this);
				fleet = new FleetReference(f);
			}
		}
	}

	/** Adds a list of crafts to the proper fleet */
	public void add(final Craft[] craftNew) throws ApplicationError {
		// A null array is ignored; null entries and crafts that requires() rejects are skipped one
		// by one.
		if (craftNew == null)
			return;
		for (int i = 0; i < craftNew.length; i++) {
			if (craftNew[i] != null && requires(craftNew[i])) {
				// The craft leaves its previous fleet first so it never belongs to two fleets at
				// once.
				Fleet oldFleet = craftNew[i].getFleet();
				if (oldFleet != null)
					oldFleet.remove(craftNew[i]);
				add(craftNew[i]);
			}
		}
	}

	/**
	 * Adds crafts from existing fleet, or search all craft for available crafts
	 * with the task. Remove fleet if it gets empty.
	 */
	public void addCraftsFrom(final CraftTask task) throws ApplicationError {
		if (task == null)
			return;
		if( Logger.isDebug() )
			Logger.logDebug("CraftTask.addCraftsFrom() Crafts from task "+task.getDescription()+" to task "+getDescription());
		if (task.getFleet() != null) {
			Fleet fleetOld = task.getFleet();
			// A fleet at warp has no orbit, so its crafts are not moved until it arrives.
			if (fleetOld != null && fleetOld.getOrbit() != null) {
				add(fleetOld.getCrafts());
				// The donor's fleet is destroyed only when every craft has left; any craft that
				// requires() rejected stays in it.
				if (fleetOld.getSize() == 0)
					task.deleteFleet();
			}
		} else {
			// No fleet, search owned crafts assigned to the task
			final Player player = task.getOwner();
			if (player != null) {
				Craft[] craftsAll = player.getCrafts();
				if (craftsAll != null)
					for (int i = 0; i < craftsAll.length; i++)
						if (craftsAll[i].getTask() == task && craftsAll[i].getOrbit() != null && requires(craftsAll[i]))
							add(craftsAll[i]);
			}
		}
	}

	/**
	 * returns true if this priority is higher that the one pass as parameter -
	 * returns true if priority is greater - if equal, returns true if this
	 * priority is closer to given location
	 */
	public boolean higherPriority(final CraftTask task, final Location location) {
		final int thisP = getPriority();
		final int otherP = task.getPriority();
		// Ties are broken by distance to the location, and only when both tasks have a target;
		// otherwise an equal priority is never higher.
		return (thisP > otherP || (thisP == otherP && getTarget() != null && task.getTarget() != null && getTargetStellarObject().getDistanceTo(location) < task.getTargetStellarObject()
				.getDistanceTo(location)));

	}

	/** Gets the priority of this task to determine the order of execution */
	public abstract int getPriority();

	/**
	 * Return true if the task needs to be assigned to a fleet. Crafts should be
	 * added in method add(...).
	 */
	public abstract boolean readyForAssignment() throws ApplicationError;

	/** Assign the task to a fleet */
	public abstract void assignTaskToFleet() throws ApplicationError;

	/** Returns true when the task is finished */
	public abstract boolean complete() throws ApplicationError;

	/** Indicate if the craft is really relevant for the task */
	public abstract boolean requires(final Craft craft) throws ApplicationError;

	/** Indicates if the task can be deleted */
	public boolean canDelete() throws ApplicationError {
		final Fleet currentFleet = getFleet();
		// A task is deletable unless its fleet still has crafts and is at warp, which keeps a
		// travelling fleet from being orphaned.
		return currentFleet == null || currentFleet.getSize() == 0 || currentFleet.getOrbit() != null;
	}

	/** Clears this task from all owned crafts assigned to it */
	public void removeCraftsFromTask() throws ApplicationError {
		final Craft[] craftsAll = getOwner().getCrafts();
		if (craftsAll != null)
			for (int i = 0; i < craftsAll.length; i++) {
				// Compared by identity, so only crafts pointing at this exact task instance are
				// released.
				if (craftsAll[i].getTask() == this) {
					craftsAll[i].setTask(null);
				}
			}
	}

	/** Whether crafts may be taken from this task; true by default */
	public boolean canDonateCraft() {
		return true; 
	}

	/** Lets a task review the crafts assigned to it */
	public void assesPosition() throws ApplicationError {
		// nothing by default
	}

	/** Method invoked when a battle involving the task has finished */
	public void informBattleFinished(final Battle battle) throws ApplicationError {
		// STUB for subclass
	}

	// --------------------------------------------------------------------------------

	public Orbit getTarget() {
		return target;
	}

	public StellarObject getTargetStellarObject() {
		if (target == null)
			return null;
		return target.getStellarObject();
	}

	public Planet getTargetPlanet() {
		if (target == null)
			return null;
		return target.getPlanet();
	}

	public Fleet getFleet() throws ApplicationError {
		if (fleet == null)
			return null; 
		return fleet.getFleet();
	} 

	public void deleteFleet() throws ApplicationError {
		Fleet currentFleet = getFleet();
		if (currentFleet != null) {
			currentFleet.destroy();
			fleet = null;
		}
	}

	public int getFleetSize() throws ApplicationError {
		final Fleet currentFleet = getFleet();
		if (currentFleet == null)
			return 0;
		return currentFleet.getSize();
	}

	public boolean contains(final Craft craft) throws ApplicationError {
		final Fleet currentFleet = getFleet();
		if (currentFleet == null)
			return false;
		return currentFleet.contains(craft);
	}

	/** 
	 * Moves to the destination, or to an intermediate stellar object in range
	 * when a black hole lies on the direct route */
	protected void moveAlongRoute(final MoveableOwnedObject moo, final Orbit destination) throws ApplicationError {
		// if there is a black hole accross the crafts line of movement
		// move to the closest reachable stellar object with a clear route
		final StellarObjects gal = MotEngine.getInstance().getStellarObjects();
		final Location craftL = moo.getLocation();
		final Location destL = destination.getStellarObject().getLocation();
		// Example: craft at A, destination at C, a black hole between. Objects B1 (A-B1 4, B1-C 6)
		// and B2 (3 and 9) give 10 and 12, so B1 is chosen when both legs are clear.
		if (gal.hasGalacticIncumbentsBetween(craftL,destL,BlackHole.class)) {
			StellarObject closestPortal = null;
			int closestDistance = Integer.MAX_VALUE;
			// Candidates are limited to what the object can reach with its maximum travel
			// distance.
			final StellarObject[] targets = gal.getAllWithinRange(moo.getOwner(), moo.getMaxTravelDistance());
			if (targets != null)
				for (int i = 0; i < targets.length; i++) {
					final Location target = targets[i].getLocation();
					final int distance = craftL.getDistanceTo(target) + target.getDistanceTo(destL);
					// If the stellar object is not in a path blocked by blackholes
					// select the closest
					if (closestPortal == null || distance < closestDistance) {
						if (!gal.hasGalacticIncumbentsBetween(craftL, target,BlackHole.class)
								&& !gal.hasGalacticIncumbentsBetween(target,destL,BlackHole.class)) {
							closestPortal = targets[i];
							closestDistance = distance;
						}
					}
				}
			// With no clear intermediate stop the object stays where it is; the caller is not
			// told.
			if (closestPortal == null) {
				if( Logger.isDebug() )
					Logger.logDebug(""+getTaskName()+" cannot find route from "+ craftL +" to " + destL);
				return;
			} else
				moo.moveTo(new Orbit(closestPortal));
		} else
			moo.moveTo(destination);
	}

	// --------------------------------------------------------------------------------

	public void setFleet(final Fleet fleet) throws ApplicationError {
		this.fleet = new FleetReference(fleet);
	} 

	public void setTarget(final Orbit target) {
		this.target = target;
	}

	public void setFleetReference(FleetReference fleet) {
		this.fleet = fleet;
	}

	@Override
	protected void writeXML(final XMLWriter w) throws ApplicationError {
		super.writeXML(w);
		if (target != null)
			target.toXML(w, "target");
		// The reference is written only while its fleet still exists, so a vanished fleet is not
		// stored.
		if (fleet != null && fleet.getFleet() != null)
			fleet.toXML(w);
		// The creation date is always written because the attack timeout depends on it after
		// reload.
		w.addElement("created-date", createdDate);
	}

	// --------------------------------------------------------------------------------

	/** Current fleet of crafts */
	private FleetReference fleet;

	/** Target for the crafts of the fleet */
	private Orbit target;

	/** date the task was created */
	private int createdDate;

	public int getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(int createdDate) {
		this.createdDate = createdDate;
	}

	@Override
	public String toString() {
		return getName() + " (" + getTaskName() + ")";
	}

}
