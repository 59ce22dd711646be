/*
 * Keeps the queue of pending battles, one for each stellar object. battleList is the list that
 * gets persisted, and battles is a cached array rebuilt from it on demand. The static join helpers
 * find or create the battle at an orbit and add planets, crafts, fleets or orbitals to it. start
 * begins the battle at index 0 and sets battleActive. end notifies players and craft tasks, may
 * dispatch a Kaan, removes the battle, and then either queues the next battle start or begins a
 * new player turn. While a battle is active, index 0 is the running battle, and the queue-removal
 * methods skip it.
 */
package mot.engine.battles;

import java.util.ArrayList;

import mot.client.coms.LocalServerConnection;
import mot.client.proxy.ProxyStore;
import mot.common.bean.Nebula;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.Logger;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;
import mot.engine.MotEngine;
import mot.engine.common.Orbit;
import mot.engine.common.StellarObject;
import mot.engine.common.StellarObjectOrbital;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftBase;
import mot.engine.crafts.Fleet;
import mot.engine.event.BattleStateUpdateContainerEF;
import mot.engine.event.NewBattleEF;
import mot.engine.planets.Planet;
import mot.engine.players.MonsterPlayer;
import mot.engine.players.Player;

public class Battles extends XMLBean {
    /**
     * A nebula may release a Kaan only when its last release is more than this many dates in the
     * past.
     */
    private final static int MIN_TIME_BETWEEN_KAAN_RELEASES = 25;
    /**
     * Kaans are never released until the current date is past this value.
     */
    public final static int FIRST_TIME_BETWEEN_KAAN_RELEASES = 3100;

    private ArrayList battleList;
    /**
     * Cache of battleList that getBattles rebuilds only when it is null, so every change to
     * battleList must also set this to null.
     */
    private transient Battle[] battles;
    /**
     * True from start until end; while it is true, the battle at index 0 is the one being fought.
     */
    private boolean battleActive = false;

    public ArrayList getBattleList() {
        return battleList;
    }

    public void setBattleList(ArrayList battleList) {
        this.battleList = battleList;
    }

    /**
     * Returns null, not an empty array, when the list is missing or empty; array order is queue
     * order.
     */
    public Battle[] getBattles() {
        if ((battles == null) && (battleList != null) && (battleList.size() > 0)) {
            battles = new Battle[battleList.size()];
            battles = (Battle[]) battleList.toArray(battles);
        }
        return battles;
    }

    public int getQtyBattles() {
        Battle[] battles = getBattles();
        if (battles == null) {
            return 0;
        }
        return battles.length;
    }

    public Battle getBattleAt(Orbit orbit) {
        return getBattleAt(orbit, false);
    }

    /**
     * Matches by identity of the stellar object, not of the Orbit. With create set, a new battle
     * goes to the end of the queue, so it starts after every battle already waiting.
     */
    public Battle getBattleAt(Orbit orbit, boolean create) {
        Battle[] battles = getBattles();
        if (battles != null) {
            for (int i = 0; i < battles.length; i++) {
                if (battles[i].getActualOrbit() == orbit.getStellarObject()) {
                    return battles[i];
                }
            }
        }
        if (create) {
            Battle battle = new Battle(orbit);
            if (battleList == null) {
                battleList = new ArrayList<Battle>();
            }
            battleList.add(battle);
            // Drops the cache so the next getBattles call includes the new battle.
            this.battles = null;
            return battle;
        }
        return null;
    }

    public Battle getBattle(String name) {
        Battle[] battles = getBattles();
        if (battles != null) {
            for (int i = 0; i < battles.length; i++) {
                if (Comp.same(battles[i].getName(), name)) {
                    return battles[i];
                }
            }
        }
        return null;
    }

    /**
     * Only looks up an existing battle and never creates one; a craft with no orbit or with no
     * battle at its orbit is reported as not contained.
     */
    public static boolean contains(Craft craft) throws ApplicationError {
        Orbit orbit = craft.getOrbit();
        if (orbit == null) {
            return false;
        }
        Battles battles = MotEngine.instance.getBattlesNotNull();
        Battle battle = battles.getBattleAt(orbit, false);
        if (battle == null) {
            return false;
        }
        return battle.contains(craft);
    }

    public static void join(Planet planet) throws ApplicationError {
        Battles battles = MotEngine.instance.getBattlesNotNull();
        Battle battle = battles.getBattleAt(planet.getOrbit(), true);
        battle.join(planet);
    }

    public static void join(Orbit orbit, Craft craft) throws ApplicationError {
        join(orbit, craft, false);
    }

    public static void join(Orbit orbit, Craft[] crafts) throws ApplicationError {
        join(orbit, crafts, false);
    }

    public static void join(Orbit orbit, Fleet fleet) throws ApplicationError {
        join(orbit, fleet, false);
    }

    public static void join(Orbit orbit, CraftBase craft) throws ApplicationError {
        join(orbit, craft, false);
    }

    /**
     * A CraftBase that is neither a Craft nor a Fleet is ignored.
     */
    public static void join(Orbit orbit, CraftBase craftBase, boolean force) throws ApplicationError {
        if (craftBase instanceof Craft) {
            join(orbit, (Craft) craftBase, force);
        } else if (craftBase instanceof Fleet) {
            join(orbit, (Fleet) craftBase, force);
        }
    }

    public static void join(Orbit orbit, Craft craft, boolean force) throws ApplicationError {
        Battles battles = MotEngine.instance.getBattlesNotNull();
        Battle battle = battles.getBattleAt(orbit, true);
        battle.join(craft, force);
        return;
    }

    public static void join(Orbit orbit, Craft[] crafts, boolean force) throws ApplicationError {
        Battles battles = MotEngine.instance.getBattlesNotNull();
        Battle battle = battles.getBattleAt(orbit, true);
        battle.join(crafts, force);
        return;
    }

    public static void join(Orbit orbit, Fleet fleet, boolean force) throws ApplicationError {
        Battles battles = MotEngine.instance.getBattlesNotNull();
        Battle battle = battles.getBattleAt(orbit, true);
        battle.join(fleet, force);
        return;
    }

    public static void join(Orbit orbit, StellarObjectOrbital orbital) throws ApplicationError {
        Battles battles = MotEngine.instance.getBattlesNotNull();
        Battle battle = battles.getBattleAt(orbit, true);
        battle.join(orbital);
        return;
    }

    /**
     * Walks a snapshot array, so removing ended battles from battleList during the loop does not
     * disturb the iteration. Any battle that ends because the craft left it is dropped from the
     * queue.
     */
    public void removeCraftFromQueuedBattles(Craft craft) throws ApplicationError {
        Battle[] battles = getBattles();
        if ((battles != null) && (battles.length > 0)) {
            for (int i = (battleActive ? 1 : 0); i < battles.length; i++) {
                if (battles[i].contains(craft)) {
                    battles[i].removeCraftFromQueuedBattle(craft);
                    if (battles[i].hasEnded()) {
                        this.battles = null;
                        battleList.remove(battles[i]);
                    }
                }
            }
        }
    }

    /**
     * Same as the craft variant, but removes every entry of the player from each queued battle
     * that contains them.
     */
    public void removePlayerFromQueuedBattles(Player player) throws ApplicationError {
        Battle[] battles = getBattles();
        if (battles != null) {
            // As above, the active battle at entry 0 is skipped.
            for (int i = (battleActive ? 1 : 0); i < battles.length; i++) {
                if (battles[i].contains(player)) {
                    battles[i].removePlayerFromQueuedBattle(player);
                    if (battles[i].hasEnded()) {
                        this.battles = null;
                        battleList.remove(battles[i]);
                    }
                }
            }
        }
    }

    /**
     * Order matters: players and tasks are told first, while the battle still holds its starting
     * data. The battle is then removed, and only after battleActive is cleared does control go to
     * the next battle or to a new turn.
     */
    public void end(Battle battle) throws ApplicationError {
        if (Logger.isDebug()) {
            Logger.logDebug("Battles.end() End " + battle.getName() + " at " + battle.getOrbit().getDescription());
            Logger.logDebug("Battles.end() ***************************************************************");
        }

        // Notifies every starting player, including non-user players, unlike the user-only lists
        // used for multicasts.
        Player[] players = battle.getStartingPlayers();
        for (int i = 0; i < players.length; i++) {
            boolean isWinner = battle.isWinner(players[i]);
            players[i].notifyBattleEnded(battle, isWinner);
        }

        // update crafts
        Craft[] crafts = battle.getStartingCrafts();
        // Several crafts can share one task; this list makes sure each task is told only once, and
        // tasks of destroyed crafts are not told at all.
        ArrayList reportedTasks = new ArrayList();
        if (crafts != null) {
            for (int i = 0; i < crafts.length; i++) {
                Craft craft = crafts[i];
                if (craft != null) {
                    if ((craft.getTask() != null) && !craft.isDestroyed() && !reportedTasks.contains(craft.getTask())) {
                        reportedTasks.add(craft.getTask());
                        craft.getTask().informBattleFinished(battle);
                    }
                }
            }
        }

        // add kaan (if required)
        if (battle.getOrbit() != null) {
            if (battle.getOrbit().getStellarObject() != null) {
                StellarObject stellarObject = battle.getOrbit().getStellarObject();
                Nebula nebula = stellarObject.getNebula();
                int currentDate = MotEngine.instance.getDate();
                if (nebula != null) {
                    // Example with last release 100: date 126 qualifies because 100 < 101, but
                    // date 125 does not because 100 < 100 is false.
                    if (nebula.getDateOfLastKaanRelease() < (currentDate - MIN_TIME_BETWEEN_KAAN_RELEASES)) {
                        if (MotEngine.instance.isKaanReleaseEnabled() && (currentDate > FIRST_TIME_BETWEEN_KAAN_RELEASES)) {
                            // The date is recorded before the Kaan count is checked, so the
                            // cooldown restarts even when two Kaans already exist and none is
                            // dispatched.
                            nebula.setDateOfLastKaanRelease(currentDate);
                            MonsterPlayer monsterPlayer = MotEngine.instance.getMonsterPlayer();
                            if (monsterPlayer.getQtyKaans() < 2) {
                                monsterPlayer.dispatchKaan(nebula, stellarObject.getOwners());
                            }
                        }
                    }
                }
            }
        }

        // end battle
        _end(battle);

        battleActive = false;
        // When another battle is waiting, its start is queued on the local server connection
        // instead of being started here; otherwise the players begin a new turn.
        if (MotEngine.instance.hasBattleInQueue()) {
            ((LocalServerConnection) ProxyStore.getInstance().getConnection()).addStartNextBattleToQueue();
        } else {
            MotEngine.instance.getPlayers().startTurn();
        }
    }

    /**
     * Removes the battle and resets the cache without any notifications; end calls this after its
     * notification steps.
     */
    public void _end(Battle battle) throws ApplicationError {
        battles = null;
        battleList.remove(battle);
    }

    /**
     * Always starts the head of the queue and returns null when the queue is empty. With
     * sendUpdate set, the players also receive the initial move state gathered from the battle's
     * next-object-to-move cache.
     */
    public Battle start(boolean sendUpdate) throws ApplicationError {
        Battle[] battles = getBattles();
        if ((battles == null) || (battles.length == 0)) {
            return null;
        }
        if (Logger.isDebug()) {
            Logger.logDebug("Battles.start() Start " + battles[0].getDescription());
        }
        Battle battle = battles[0];
        battle.start();
        battleActive = true;

        // send new battle to active players
        Player[] players = battle.getStartingUserPlayers();
        MotEngine.instance.multicast(new NewBattleEF(battle), players);

        // send battle craft move updates
        if (sendUpdate) {
            BattleStateUpdateContainerEF updateContainer = new BattleStateUpdateContainerEF(battle.getName());
            battle.getNextObjectToMoveCache().checkForUpdates(updateContainer);
            MotEngine.instance.multicast(updateContainer, players);
        }

        return battle;
    }

    /**
     * Relies on the battle list being non-empty whenever battleActive is true, since it reads
     * index 0 directly.
     */
    public Battle getActiveBattle() {
        Battle[] battles = getBattles();
        if (battleActive) {
            return battles[0];
        } else {
            return null;
        }
    }

    @Override
    protected void writeElements(XMLWriter writer) throws ApplicationError {
        if (getBattles() != null) {
            Battle[] battles = getBattles();
            for (int i = 0; i < battles.length; i++) {
                if (battles[i] != null) {
                    battles[i].toXML(writer);
                }
            }
        }
    }

    @Override
    protected String getElementName() {
        return "battles";
    }
}
