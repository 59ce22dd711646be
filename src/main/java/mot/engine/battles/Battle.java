package mot.engine.battles;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import mot.common.bean.Location;
import mot.common.bean.SalvageList;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.common.xml.XMLBean;
import mot.engine.MotEngine;
import mot.engine.common.Orbit;
import mot.engine.common.StellarObject;
import mot.engine.common.StellarObjectOrbital;
import mot.engine.crafts.Craft;
import mot.engine.crafts.Fleet;
import mot.engine.event.BattleStateUpdateContainerEF;
import mot.engine.planets.Planet;
import mot.engine.players.MonsterPlayer;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

/**
 * A battle at an orbit between the crafts and planets that joined it, in their join order. Each
 * side is placed around the centre of the battle, facing it, with the planets at the centre.
 * The engine fights it: in each round every object acts once, highest
 * initiative first, under its BattleCraftController; crafts are the only targets. The battle
 * ends when no object can fire at, or launch fighters against, an enemy craft, or after 50
 * rounds. Players are enemies when at war; the monsters are everyone's enemy. At its end each
 * destroyed craft, fighters apart, gives its salvage (SalvageFactory) to the first craft left of
 * the player who destroyed it; each craft left, fighters apart, hands its salvage to its owner,
 * who may discover each technology of it not yet discovered, in salvage order; the fighters left
 * go back aboard (they leave the game).
 */
public class Battle extends XMLBean {
    /**
     * Caps the rounds, so a battle that never runs out of targets still ends.
     */
    private static final int MAX_ROUNDS = 50;
    /**
     * Battle coordinates: the centre is at (500, 500), where the planets are placed.
     */
    private static final int CENTRE = 500;
    /**
     * Each side's crafts are grouped on a circle of this radius around the centre.
     */
    private static final int SIDE_DISTANCE = 300;

    private final String name;
    private final Orbit orbit;
    private final ArrayList<BattlePrimaryObject> objects = new ArrayList<BattlePrimaryObject>();
    /**
     * The order of moves is cached, so every change to objects must flush it.
     */
    private final NextObjectToMoveCache nextObjectToMoveCache = new NextObjectToMoveCache(this);
    private Triggers triggers;
    private boolean setUp;
    private boolean started;
    private boolean ended;

    /**
     * Constructor of a battle at the orbit, named by the engine.
     */
    public Battle(Orbit orbit) {
        this.orbit = orbit;
        name = MotEngine.instance.getNameGenerator().getNextName("Battle");
    }

    /**
     * Access method.
     */
    public String getName() {
        return name;
    }

    /**
     * Access method.
     */
    public Orbit getOrbit() {
        return orbit;
    }

    /**
     * The stellar object of the orbit.
     */
    public StellarObject getActualOrbit() {
        return orbit.getStellarObject();
    }

    /**
     * Where the battle is.
     */
    public String getDescription() {
        return L.battleAt + orbit.getDescription();
    }

    /**
     * The objects, in join order.
     */
    ArrayList<BattlePrimaryObject> getObjects() {
        return objects;
    }

    /**
     * The planet joins, if it has an owner to fight for it.
     */
    public void join(Planet planet) {
        // A planet joins only once, however many of its crafts or orbitals bring it in.
        for (BattlePrimaryObject o : objects) {
            if ((o instanceof BattlePlanet) && ((BattlePlanet) o).getPlanet() == planet) {
                return;
            }
        }
        // Unowned planets stay out, since every object needs an owner for isEnemy.
        if (planet.getOwner() != null) {
            add(new BattlePlanet(planet, this));
        }
    }

    /**
     * The craft joins once; after the start only when forced, as fighters are. Returns it, or null.
     */
    public BattleCraft join(Craft craft, boolean force) {
        BattleCraft battleCraft = find(craft);
        // A craft already in the battle is returned unchanged. After the start a new one joins
        // only when forced.
        if ((battleCraft == null) && (!started || force)) {
            battleCraft = new BattleCraft(this, craft, false);
            add(battleCraft);
        }
        return battleCraft;
    }

    /**
     * The crafts join.
     */
    public void join(Craft[] crafts, boolean force) {
        for (int i = 0; (crafts != null) && (i < crafts.length); i++) {
            join(crafts[i], force);
        }
    }

    /**
     * The crafts of the fleet join.
     */
    public void join(Fleet fleet, boolean force) {
        join(fleet.getCrafts(), force);
    }

    /**
     * A station or outpost fights as part of its planet's defence; one without a planet stays out.
     */
    public void join(StellarObjectOrbital orbital) {
        // Joining through the planet keeps the planet in only once, even with several orbitals.
        if (orbital.getOrbit().getPlanet() != null) {
            join(orbital.getOrbit().getPlanet());
        }
    }

    private BattleCraft find(Craft craft) {
        for (BattleCraft bc : getCrafts()) {
            if (bc.getCraft() == craft) {
                return bc;
            }
        }
        return null;
    }

    private void add(BattlePrimaryObject object) {
        objects.add(object);
        // The move order depends on the objects, so the cache must not outlive a change.
        nextObjectToMoveCache.flush();
        // Before setup, setup places everything. After it, a newcomer is placed at once.
        if (setUp) {
            place(object);
        }
    }

    /**
     * Places every object.
     */
    public void setup() {
        setUp = true;
        for (BattlePrimaryObject o : objects) {
            place(o);
        }
    }

    private void place(BattlePrimaryObject object) {
        Location centre = new Location(CENTRE, CENTRE);
        int direction = 0;
        if (object instanceof BattleCraft) {
            ArrayList<Player> sides = new ArrayList<Player>(getOwners(false));
            // Sides are spread evenly by owner index in join order, fighter owners included. With
            // 3 sides, at 0, 120 and 240 degrees, the side at 120 centres on (350, 760) and faces
            // 300. Objects already placed are not moved when a new side joins.
            int angle = 360 * sides.indexOf(object.getOwner()) / sides.size();
            centre = new Location(CENTRE + (int) Math.round(SIDE_DISTANCE * Math.cos(Math.toRadians(angle))),
                    CENTRE + (int) Math.round(SIDE_DISTANCE * Math.sin(Math.toRadians(angle))));
            direction = (angle + 180) % 360;
        }
        new SquareBattleLayoutManager(this, centre, direction, 0).setNextFreeLocation(object);
        object.setDirection(direction);
    }

    /**
     * The crafts, in join order, with those destroyed.
     */
    public BattleCraft[] getCrafts() {
        ArrayList<BattleCraft> crafts = new ArrayList<BattleCraft>();
        for (BattlePrimaryObject o : objects) {
            if (o instanceof BattleCraft) {
                crafts.add((BattleCraft) o);
            }
        }
        return crafts.toArray(new BattleCraft[crafts.size()]);
    }

    /**
     * True when the craft is in the battle.
     */
    public boolean contains(Craft craft) {
        return find(craft) != null;
    }

    /**
     * True when an object of the player is in the battle.
     */
    public boolean contains(Player player) {
        return getOwners(false).contains(player);
    }

    /**
     * The craft leaves the battle before it starts.
     */
    public void removeCraftFromQueuedBattle(Craft craft) {
        // An unknown craft leaves objects unchanged: objects never holds null, so remove(null)
        // finds nothing.
        objects.remove(find(craft));
        nextObjectToMoveCache.flush();
    }

    /**
     * The player's objects leave the battle before it starts.
     */
    public void removePlayerFromQueuedBattle(Player player) {
        // Removes the player's planets as well as its crafts.
        objects.removeIf(o -> o.getOwner() == player);
        nextObjectToMoveCache.flush();
    }

    /**
     * True once the battle has ended, or when no enemies are left in it.
     */
    public boolean hasEnded() {
        // Once ended, the answer is always true. An empty battle also counts as ended.
        if (!ended) {
            for (BattlePrimaryObject o : objects) {
                for (BattlePrimaryObject other : objects) {
                    // Planets count here, unlike canFight, which needs an enemy craft to target.
                    if (!o.isDestroyed() && !other.isDestroyed() && isEnemy(o.getOwner(), other.getOwner())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The owners of the objects, without the fighters when starting is true, in join order.
     */
    private LinkedHashSet<Player> getOwners(boolean starting) {
        LinkedHashSet<Player> owners = new LinkedHashSet<Player>();
        for (BattlePrimaryObject o : objects) {
            // A player present only through fighters is not a starting player.
            if (!starting || !(o instanceof BattleCraft) || !((BattleCraft) o).isFighter()) {
                owners.add(o.getOwner());
            }
        }
        return owners;
    }

    /**
     * The players whose crafts or planets joined.
     */
    public Player[] getStartingPlayers() {
        return getOwners(true).toArray(new Player[0]);
    }

    /**
     * The starting players who play from a client.
     */
    public Player[] getStartingUserPlayers() {
        // Only these players are sent the round updates.
        return getOwners(true).stream().filter(p -> p instanceof UserPlayer).toArray(Player[]::new);
    }

    /**
     * The crafts that joined, without the fighters.
     */
    public Craft[] getStartingCrafts() {
        ArrayList<Craft> crafts = new ArrayList<Craft>();
        for (BattleCraft bc : getCrafts()) {
            if (!bc.isFighter()) {
                crafts.add(bc.getCraft());
            }
        }
        return crafts.toArray(new Craft[crafts.size()]);
    }

    /**
     * True when the player has an object left and no enemy of the player has a craft left.
     */
    public boolean isWinner(Player player) {
        boolean hasObject = false;
        for (BattlePrimaryObject o : objects) {
            if (!o.isDestroyed()) {
                // Planets count as objects left.
                hasObject |= (o.getOwner() == player);
                // Only enemy crafts prevent a win; an enemy planet left does not.
                if ((o instanceof BattleCraft) && isEnemy(player, o.getOwner())) {
                    return false;
                }
            }
        }
        return hasObject;
    }

    private static boolean isEnemy(Player a, Player b) {
        // A player is never its own enemy, but two different monster players are enemies of each
        // other.
        return (a != b) && ((a instanceof MonsterPlayer) || (b instanceof MonsterPlayer) || MotEngine.instance.getRelations().isAtWar(a, b));
    }

    /**
     * The craft left that is the nearest enemy of the object, or null.
     */
    public BattleCraft getNearestEnemyCraft(BattleObject from) {
        BattleCraft nearest = null;
        Location here = from.getLocation();
        for (BattleCraft bc : getCrafts()) {
            if (!bc.isDestroyed() && isEnemy(from.getOwner(), bc.getOwner())
                    && ((nearest == null) || (here.getDistanceTo(bc.getLocation()) < here.getDistanceTo(nearest.getLocation())))) {
                nearest = bc;
            }
        }
        return nearest;
    }

    /**
     * The fire triggers, made on first use.
     */
    public Triggers getTriggersNotNull() {
        if (triggers == null) {
            triggers = new Triggers();
        }
        return triggers;
    }

    /**
     * Access method.
     */
    public NextObjectToMoveCache getNextObjectToMoveCache() {
        return nextObjectToMoveCache;
    }

    /**
     * Starts the battle, setting it up first if needed; run fights it.
     */
    public void start() {
        if (!setUp) {
            setup();
        }
        started = true;
    }

    /**
     * Fights the started battle round by round, sending the changes after each, then ends it.
     */
    public void run() throws ApplicationError {
        // canFight is checked before each round. A battle with nothing to fight runs no rounds but
        // still goes through endBattle.
        for (int round = 0; (round < MAX_ROUNDS) && canFight(); round++) {
            for (BattlePrimaryObject o : objects) {
                o.startTurn();
            }
            // Flushing after startTurn makes this round's order reflect each object's new turn.
            nextObjectToMoveCache.flush();
            for (BattlePrimaryObject o = nextObjectToMoveCache.getNext(); o != null; o = nextObjectToMoveCache.getNext()) {
                // Objects not under automated control take no orders in this loop.
                if (o.controlIsAutomated()) {
                    o.getNextOrders();
                }
            }
            BattleStateUpdateContainerEF update = new BattleStateUpdateContainerEF(name);
            nextObjectToMoveCache.checkForUpdates(update);
            MotEngine.instance.multicast(update, getStartingUserPlayers());
        }
        endBattle();
    }

    private boolean canFight() {
        for (BattlePrimaryObject o : objects) {
            if (!o.isDestroyed() && (o.canFire() || o.hasFightersToLaunch()) && (getNearestEnemyCraft(o) != null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends the battle with its salvage and discoveries (see the class), then Battles.end.
     */
    public void endBattle() throws ApplicationError {
        // Set first, so hasEnded answers true while the battle is wound up.
        ended = true;
        BattleCraft[] crafts = getCrafts();
        // Salvage is given out before it is handed over below, so a taker passes on what it
        // collected.
        for (BattleCraft bc : crafts) {
            // Destroyed fighters give nothing. If the destroyer has no non-fighter craft left,
            // that salvage is lost.
            BattleCraft taker = bc.isDestroyed() && !bc.isFighter() ? getFirstCraftLeft(bc.getDestroyedBy()) : null;
            if (taker != null) {
                taker.addSalvage(SalvageFactory.create(bc));
            }
        }
        for (BattleCraft bc : crafts) {
            if (bc.isDestroyed()) {
                continue;
            }
            if (bc.isFighter()) {
                // Surviving fighters go back aboard by leaving the game.
                bc.getCraft().destroy();
            } else if (bc.getSalvage() != null) {
                // Destroyed crafts hand over nothing, including salvage they had taken.
                discover(bc.getOwner(), bc.getSalvage());
            }
        }
        // Battles.end comes last, after all salvage and discoveries.
        MotEngine.instance.getBattlesNotNull().end(this);
    }

    private BattleCraft getFirstCraftLeft(Player player) {
        for (BattleCraft bc : getCrafts()) {
            // Fighters never take salvage. The first eligible craft in join order gets it.
            if (!bc.isDestroyed() && !bc.isFighter() && (bc.getOwner() == player)) {
                return bc;
            }
        }
        return null;
    }

    private static void discover(Player player, SalvageList salvage) throws ApplicationError {
        Technology[] techs = salvage.getAllAsArray();
        for (int i = 0; (techs != null) && (i < techs.length); i++) {
            // Known technologies draw no random chance. Each unknown one gets its own independent
            // draw.
            if (!player.hasDiscovered(techs[i]) && Utils.random(player.getChanceToDiscoverSalvagedTechnology())) {
                player.addTechnology(techs[i]);
            }
        }
        // The whole salvage goes to the player, whatever was discovered.
        player.addSalvage(salvage);
    }

    @Override
    protected String getElementName() {
        return "battle";
    }
}
