/*
 * Applies an orbital bombardment of a planet by a group of crafts outside any battle. The planet
 * is wrapped in a BattlePlanet that has no battle, and every weapon of every craft deals its base
 * damage times DAMAGE_MULTIPLIER once. Population and factory losses are taken as the difference
 * between values read before and after the damage. The result goes out as one PlanetBombardedEF to
 * the target's owner and one to the attacker, each with state updates built for that player when
 * that player is a UserPlayer.
 */
package mot.engine.battles;

import java.util.ArrayList;

import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.engine.MotEngine;
import mot.engine.adapter.PlanetVOAdapter;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.adapter.PlayerTotalsAdapter;
import mot.engine.adapter.SolarSystemVOAdapter;
import mot.engine.crafts.Craft;
import mot.engine.crafts.WeaponBays;
import mot.engine.event.PlanetBombardedEF;
import mot.engine.planets.OrbitalReference;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

public class Bombardment {
    /**
     * Example: a weapon with base damage 3 deals 30 to the planet on each run.
     */
    public final static int DAMAGE_MULTIPLIER = 10;

    private BattlePlanet battlePlanet;
    private ArrayList crafts = new ArrayList();

    /**
     * The wrapper planet gets a null battle; crafts are added one by one through add, so a craft
     * repeated in the array is kept only once.
     */
    public Bombardment(Planet planet, Craft[] crafts) throws ApplicationError {
        // create pseudo battle planet
        this.battlePlanet = new BattlePlanet(planet, null);
        add(crafts);
    }

    public Bombardment(Planet planet, Craft craft) throws ApplicationError {
        // create pseudo battle planet
        this.battlePlanet = new BattlePlanet(planet, null);
        crafts.add(craft);
    }

    public void add(Craft[] crafts) {
        for (int i = 0; i < crafts.length; i++) {
            add(crafts[i]);
        }
    }

    public void add(Craft craft) {
        if (!crafts.contains(craft)) {
            crafts.add(craft);
        }
    }

    public void run() throws ApplicationError {
        if (Logger.isDebug()) {
            Logger.logDebug("Bombardment.run() planet=" + battlePlanet.getName());
        }

        // Read before any damage is done, so the station's planet can be included in the state
        // updates.
        OrbitalReference miningStation = battlePlanet.getPlanet().getMiningStation();

        // setup for updates
        Player attackingPlayer = null;
        // Snapshot before damage; the losses reported later are these values minus the values
        // after damage.
        double originalPop = battlePlanet.getPlanet().getPopulation();
        double originalFactories = battlePlanet.getPlanet().getQtyFactories();

        Player targetPlayer = battlePlanet.getOwner();
        for (Craft craft : (ArrayList<Craft>) crafts) {
            // Overwritten for each craft, so the attacker is the owner of the last craft in the
            // list and stays null when the list is empty.
            attackingPlayer = craft.getOwner();

            // damage planet
            WeaponBays weaponBays = craft.getWeaponBays();
            if (weaponBays != null) {
                Weapon[] weapons = weaponBays.getAllWeapons();
                // Every weapon fires exactly once per run; this loop has no hit roll, range check
                // or ammunition check.
                for (int j = 0; (weapons != null) && (j < weapons.length); j++) {
                    Weapon currWeapon = weapons[j];
                    double baseDamage = currWeapon.getDamage();
                    battlePlanet.damage(baseDamage * DAMAGE_MULTIPLIER, attackingPlayer, battlePlanet.getCraftState(), null);
                }
            }
        }

        // send state update
        double populationLost = (originalPop - battlePlanet.getPlanet().getPopulation());
        double factoriesLost = (originalFactories - battlePlanet.getPlanet().getQtyFactories());
        PlanetBombardedEF bombardedEF = new PlanetBombardedEF(battlePlanet.getPlanet(), populationLost, factoriesLost);
        // State updates are attached only for a user target, but the event itself is broadcast to
        // the target whatever its type.
        if (targetPlayer instanceof UserPlayer) {
            bombardedEF.addStateUpdate(new SolarSystemVOAdapter(battlePlanet.getPlanet().getSolarSystem(), targetPlayer));
            bombardedEF.addStateUpdate(new PlanetVOAdapter(battlePlanet.getPlanet(), targetPlayer));
            if ((miningStation != null) && (miningStation.getPlanet() != null)) {
                bombardedEF.addStateUpdate(new SolarSystemVOAdapter(miningStation.getPlanet().getSolarSystem(), targetPlayer));
                bombardedEF.addStateUpdate(new PlanetVOAdapter(miningStation.getPlanet(), targetPlayer));
            }
            bombardedEF.addStateUpdate(new PlayerDetailsAdapter(targetPlayer));
            bombardedEF.addStateUpdate(new PlayerTotalsAdapter(targetPlayer));
        }

        // A separate event is needed because each side's adapters are built for that player; the
        // attacker's event has no player details or totals.
        PlanetBombardedEF bombardedEFforAttackingPlayer = new PlanetBombardedEF(battlePlanet.getPlanet(), populationLost, factoriesLost);
        if (attackingPlayer instanceof UserPlayer) {
            bombardedEFforAttackingPlayer.addStateUpdate(new SolarSystemVOAdapter(battlePlanet.getPlanet().getSolarSystem(), attackingPlayer));
            bombardedEFforAttackingPlayer.addStateUpdate(new PlanetVOAdapter(battlePlanet.getPlanet(), attackingPlayer));
            if ((miningStation != null) && (miningStation.getPlanet() != null)) {
                bombardedEFforAttackingPlayer.addStateUpdate(new SolarSystemVOAdapter(miningStation.getPlanet().getSolarSystem(), attackingPlayer));
                bombardedEFforAttackingPlayer.addStateUpdate(new PlanetVOAdapter(miningStation.getPlanet(), attackingPlayer));
            }
        }

        MotEngine.instance.broadcast(bombardedEF, targetPlayer);
        MotEngine.instance.broadcast(bombardedEFforAttackingPlayer, attackingPlayer);
    }

    public void setPlanet(BattlePlanet planet) {
        this.battlePlanet = planet;
    }

    public BattlePlanet getPlanet() {
        return battlePlanet;
    }

    public void setCrafts(ArrayList crafts) {
        this.crafts = crafts;
    }

    public ArrayList getCrafts() {
        return crafts;
    }

    public boolean contains(Craft craft) {
        return crafts.contains(craft);
    }

    /**
     * Returns true at the first craft already in the bombardment, and false for an empty array.
     */
    public boolean containsAny(Craft[] crafts) {
        for (int i = 0; i < crafts.length; i++) {
            if (this.crafts.contains(crafts[i])) {
                return true;
            }
        }
        return false;
    }
}
