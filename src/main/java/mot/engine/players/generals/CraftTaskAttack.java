/*
 * An attack task gathers weapon-carrying crafts into a fleet aimed at an enemy stellar object or
 * planet, then sends it out. add routes each craft: it joins an attack fleet already heading to
 * the target, detours to the owner's wormhole, or falls back to the base class's fleet building.
 * readyForAssignment sets assigned once the fleet is big enough or has waited too long, and from
 * then on always returns true. assignTaskToFleet then moves, engages, blockades or attacks on each
 * call until complete reports the target taken or the time limit passed.
 */
package mot.engine.players.generals;

import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.Utils;
import mot.common.xml.XMLWriter;
import mot.engine.MotEngine;
import mot.engine.common.Orbit;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.crafts.Fleet;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.ComputerPlayer;
import mot.engine.players.Player;

public class CraftTaskAttack extends CraftTask {

	@Override
	public int getPriority() {
		return 10;
	}

	@Override
	public String getTaskName() {
		return "Attack";
	}

	public CraftTaskAttack() {
	}

	public CraftTaskAttack(Planet planet, Player owner, int qtyCraftsOfFleet) throws ApplicationError {
		super(planet, owner);
		this.qtyCraftsOfFleet = qtyCraftsOfFleet;
		assigned = false;
		if (Logger.isDebug())
			Logger.logDebug("GeneralCraftPriotityAttack.init() New task=" + getDescription());
	}

	public CraftTaskAttack(StellarObject object, Player owner, int qtyCraftsOfFleet) throws ApplicationError {
		super(object, owner);
		this.qtyCraftsOfFleet = qtyCraftsOfFleet;
		assigned = false;
		if (Logger.isDebug())
			Logger.logDebug("GeneralCraftPriotityAttack.init() New task=" + getDescription());
	}

	public int getQtyCraftsOfFleet() {
		return qtyCraftsOfFleet;
	}

	public void setQtyCraftsOfFleet(int qtyCraftsOfFleet) {
		this.qtyCraftsOfFleet = qtyCraftsOfFleet;
	}

	/**
	 * With no fleet yet, the craft first joins the first fleet the owner has at the craft's
	 * stellar object heading to the target, but only if that fleet runs an attack task. Otherwise,
	 * if the owner has a wormhole and the craft is not at it, the craft is sent there and joins no
	 * fleet on this call. An existing but empty fleet is deleted so that super.add builds a fresh
	 * one from this craft.
	 */
	@Override
	public void add(Craft c) throws ApplicationError {
		if (Logger.isDebug())
			Logger.logDebug("GeneralCraftPriotityAttack.add() craft=" + c.getName() + " priority=" + getPriority() + " send to attack=" + getTarget());
		Fleet f = getFleet();
		if (f == null) {
			final Fleet[] fleets = getOwner().getFleetAtWithDest(c.getOrbitStellarObject(), getTargetStellarObject());
			if (fleets != null && fleets.length > 0) {
				CraftTask theirTask = fleets[0].getTask();
				if (theirTask != null && theirTask instanceof CraftTaskAttack) {
					fleets[0].add(c);
					return;
				}
			}
			// If the owner has a wormhole, the craft is first sent there
			final StellarObject gate = findWormHole();
			if (gate != null && c.getOrbitStellarObject() != gate) {
				moveAlongRoute(c, gate.getOrbit());
				return;
			}
		} else if (f.getSize() == 0)
			deleteFleet();
		super.add(c);
	}

	@Override
	public boolean readyForAssignment() throws ApplicationError {
		if (assigned)
			return true;

		final Player player = getOwner();
		final Fleet fleet = getFleet();
		final int timeBetweenFleets = player.getPlayerCharacter().getMaxTimeBetweenFleets();
		final int lastTime = getCreatedDate();
		final int time = MotEngine.instance.getDate();

		// The time test comes before the size test, so a slow fleet is dispatched at any size:
		// created on day 10 with a 20-day limit, it leaves on day 31 because 31 - 10 = 21 > 20.
		// Both tests need a fleet to exist.
		if (fleet != null && time - lastTime > timeBetweenFleets) {
			if (Logger.isDebug())
				Logger.logDebug("GeneralCraftPriotityAttack.readyForAssignment() fleet=" + fleet.getName() + " dispatched to player because time expired ");
			assigned = true;
			return true;
		} else if (fleet != null && fleet.getSize() >= qtyCraftsOfFleet) {
			if (Logger.isDebug())
				Logger.logDebug("GeneralCraftPriotityAttack.readyForAssignment() fleet=" + fleet.getName() + " dispatched to player becuase size>" + qtyCraftsOfFleet);
			// Growing the general's attack size here means later attack tasks ask for more crafts:
			// a fleet dispatched at 6 makes the next request 8.
			if (player instanceof ComputerPlayer) { // next attack fleet will be bigger
				((ComputerPlayer) player).getGeneral().setQtyCraftsInAttackFleet(qtyCraftsOfFleet + FLEET_SIZE_INCREMENT);
			}
			assigned = true;
			return true;
		}

		return false;
	}

	/** assign a task to a fleet */
	@Override
	public void assignTaskToFleet() throws ApplicationError {
		final Fleet fleet = getFleet();
		if( Logger.isDebug() )
			Logger.logDebug("GeneralCraftPriotityAttack.assignTaskToFleet() fleet="+fleet+" assign "+getDescription());
		// The fleet is read and logged before this guard, so a null fleet is still logged.
		if (fleet == null || complete())
			return;
		// Three cases: the fleet travels if it is not at the target's stellar object; with no
		// planet in the target it engages there; with a planet, a random draw on the character's
		// blockade-or-attack probability chooses between blockade and direct attack.
		Orbit target = getTarget();
		if (!fleet.getOrbit().atSameSO(target))
			moveAlongRoute(fleet, target);
		else if (target.getPlanet() == null) {
			engageAt(fleet, target.getStellarObject());
		} else {
			// This decides when to do a siege or an attack
			if (Utils.random(getOwner().getPlayerCharacter().getBlockadeOrAttackProbability())) {
				if( target.getStellarObject() != fleet.getOrbitStellarObject() )
					moveAlongRoute(fleet, target);
				else 
					fleet.blockade(target.getStellarObject());
			} else { 
				attackPlanet(fleet, target.getPlanet());
			}
		}
	}

	/** engage enemies at st.obj */
	private void engageAt(final Fleet fleet, final StellarObject so) throws ApplicationError {
 		// The fleet attacks only if enemy crafts are present or the object's orbital has an enemy
 		// owner; otherwise it just stays.
 		if (so != fleet.getActualOrbit()) {
			moveAlongRoute(fleet, so.getOrbit());
		} else {
			Craft[] crafts = getOwner().getEnemyCraftAt(so, false);
			if ((crafts != null && crafts.length > 0) || (so.getOrbital() != null && so.hasEnemyOwner(getOwner())))
				fleet.attack(so, crafts);
		}
	}

	/** attack an enemy planet */
	public void attackPlanet(Fleet fleet, Planet planet) throws ApplicationError {
		// With no planet given, one is chosen by the owner from the target's planets, and only
		// solar-system targets are handled; a planet that is no longer enemy-owned is replaced by
		// a pick from its own solar system.
		if (planet == null) {
			StellarObject ss = getTarget().getStellarObject();
			if (!(ss instanceof SolarSystem)) {
				Logger.logWarning("GeneralCraftPriotityAttack.attackPlanet() Only handles Solar Systems");
				return;
			}
			planet = getOwner().getPlanetToAttack(((SolarSystem) ss).getPlanets());
		} else {
			// if the planet is no longer owned by an enemy, attack another
			// planet in the solar system
			if (planet.getOwner() == null || !planet.getOwner().isEnemy(getOwner())) {
				SolarSystem solarSystem = planet.getSolarSystem();
				planet = getOwner().getPlanetToAttack(solarSystem.getPlanets());
			}
		}

		if (planet != null) {
			if (planet.getSolarSystem() == fleet.getActualOrbit()) {
				// The owner is cast to ComputerPlayer here. When the commander declines a direct
				// attack, the fleet bombards only an undefended planet, and only while none of the
				// owner's troops head to the target.
				if (((ComputerPlayer) getOwner()).getCommander().wantToAttack(planet))
					fleet.attack(planet);
				else {
					if (!planet.hasDefenses()) {
						final StellarObject targetObj = getTargetStellarObject();
						if (fleet.getOwner().getQtyTroopsWithDestination(targetObj) == 0)
							fleet.bombard(planet);
					}
				}
			} else
				moveAlongRoute(fleet, planet.getOrbit());
		}
	}

	@Override
	public boolean complete() throws ApplicationError {
		final StellarObject target = getTargetStellarObject(); 
		if (target == null) {
			Logger.logWarning("GeneralCraftPriotityAttack.complete() NO TARGET");
			return true;
		}
		// the date test keeps a dispatched fleet from staying in attack status forever
		final long currentDate = MotEngine.instance.getDate();
		// The task ends once the target is no longer enemy-owned or the attack time has passed:
		// created on day 100, it is complete from day 136. Before that it stays open while there
		// is no fleet, the fleet still has crafts, or it is at warp; only an empty fleet in orbit
		// depends on whether its actual orbit is enemy-held.
		if (target.hasEnemyOwner(getOwner()) && currentDate <= getCreatedDate() + MAX_ATTACK_TIME) {
			if (this.getFleet() == null || this.getFleet().getSize() != 0 || this.getFleet().getOrbit() == null)
				return false;
			return getFleet().getActualOrbit().hasEnemyOwner(getOwner());
		} else
			return true;
	}

	@Override
	public boolean requires(final Craft craft) throws ApplicationError {
		// Any armed craft qualifies, whatever the fleet's current size.
		return craft.containsWeapons();
	}

	@Override
	protected void writeXML(final XMLWriter w) throws ApplicationError {
		super.writeXML(w);
		// Both fields are written after the base task's elements.
		w.addElement("qtyCraftsOfFleet", qtyCraftsOfFleet);
		w.addElement("assigned", assigned);
	}

	@Override
	protected String getElementName() {
		return "craft-task-attack";
	}

	public void setAssigned(boolean assigned) {
		this.assigned = assigned;
	}

	public boolean isAssigned() {
		return assigned;
	}

	private StellarObject findWormHole() throws ApplicationError { 
		return getOwner().getWormHole();
	}
	
	/** size the fleet must reach before being dispatched */
	private int qtyCraftsOfFleet;
	private boolean assigned; // true once the fleet has been dispatched
	
	/** days after creation after which the attack counts as complete */
	private static final int MAX_ATTACK_TIME = 35;
	
	/** when ready for deployment, how bigger the fleet should be this time */
	public static final int FLEET_SIZE_INCREMENT = 2; 

}
