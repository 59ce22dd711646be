package mot.engine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import mot.common.bean.GalaxyDetails;
import mot.common.bean.Size;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.lang.L;
import mot.common.event.MotEvent;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.common.xml.DomNode;
import mot.common.xml.XMLBean;
import mot.engine.battles.Battle;
import mot.engine.battles.Battles;
import mot.engine.battles.Bombardment;
import mot.engine.common.MoveableOwnedObject;
import mot.engine.common.MoveableOwnedObjects;
import mot.engine.common.NameGenerator;
import mot.engine.common.Orbit;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftBase;
import mot.engine.crafts.Crafts;
import mot.engine.crafts.Fleet;
import mot.engine.event.MessageEF;
import mot.engine.planets.Planet;
import mot.engine.planets.StellarObjects;
import mot.engine.players.MonsterPlayer;
import mot.engine.players.Player;
import mot.engine.players.Players;
import mot.engine.relations.Relations;
import mot.engine.spies.Spies;

/**
 * The game: the galaxy, the players and their crafts, the relations between the players and the
 * date. One engine runs at a time.
 */
public class MotEngine extends XMLBean {

    /**
     * The first date of a game.
     */
    public static final int FIRST_DATE = 3000;

    /**
     * The engine running.
     */
    public static MotEngine instance;

    /**
     * Saved with the game: saveGraph writes every field that is neither static nor transient.
     */
    private int date = FIRST_DATE;

    private Players players = new Players();

    private MonsterPlayer monsterPlayer = new MonsterPlayer();

    private StellarObjects stellarObjects;

    private GalaxyDetails galaxyDetails;

    private Crafts crafts = new Crafts();

    private Relations relations = new Relations();

    private NameGenerator nameGenerator = new NameGenerator();

    private Battles battles;

    private Spies spies;

    private boolean kaanReleaseEnabled;

    private boolean multiPlayer;

    /**
     * Names of the players who have ended this turn in a multiplayer game; it is cleared when the
     * turn ends and saved with the game.
     */
    private HashSet<String> turnEnded = new HashSet<String>();

    /** The element of a saved game. */
    private static final String SAVED_GAME = "saved-game";

    /**
     * Transient, so processors are not saved. load must make a new map, because loadGraph runs no
     * constructor or field initialiser and the field would stay null.
     */
    private transient HashMap<String, ClientEventProcessor> eventProcessors = new HashMap<String, ClientEventProcessor>();

    /**
     * Constructor of an empty galaxy.
     */
    public MotEngine(Size size, boolean kaanReleaseEnabled, boolean multiPlayer) {
        stellarObjects = new StellarObjects(size);
        galaxyDetails = new GalaxyDetails(size);
        this.kaanReleaseEnabled = kaanReleaseEnabled;
        this.multiPlayer = multiPlayer;
    }

    /**
     * Saves the whole game to the file.
     */
    public void save(File file) throws ApplicationError {
        XMLBean.saveGraph(this, SAVED_GAME, file);
    }

    /**
     * Reads a saved game, which becomes the running engine; a file that is not a saved game is
     * refused.
     */
    public static MotEngine load(File file) throws ApplicationError, ValidationError {
        DomNode root;
        try {
            root = DomNode.parse(file);
        } catch (ApplicationError e) {
            // Any unreadable file is reported to the user as not a saved game; the cause is
            // dropped.
            throw new ValidationError(L.notASavedGame);
        }
        // Both the root element name and its class attribute must match before any object is
        // built.
        if (!SAVED_GAME.equals(root.getName()) || !MotEngine.class.getName().equals(root.getAttribute("class"))) {
            throw new ValidationError(L.notASavedGame);
        }
        MotEngine engine = (MotEngine) XMLBean.loadGraph(root);
        engine.eventProcessors = new HashMap<String, ClientEventProcessor>();
        // The loaded game replaces the running one. Its processor map is empty, so no client gets
        // events until setEventProcessor is called again.
        instance = engine;
        return engine;
    }

    /**
     * Access method.
     */
    public static MotEngine getInstance() {
        return instance;
    }

    /**
     * Starts a new, empty engine.
     */
    public static void newInstance() {
        // Replaces any running engine with a 1000 by 1000 galaxy, single player, without Kaan
        // release.
        instance = new MotEngine(new Size(1000, 1000), false, false);
    }

    /**
     * The game date.
     */
    public int getDate() {
        return date;
    }

    /**
     * Property Access method.
     */
    public void setDate(int date) {
        this.date = date;
    }

    /**
     * The players, without the monsters.
     */
    public Players getPlayers() {
        return players;
    }

    /**
     * The players, without the monsters.
     */
    public Players getPlayersNotNull() {
        return players;
    }

    /**
     * Access method.
     */
    public MonsterPlayer getMonsterPlayer() {
        return monsterPlayer;
    }

    /**
     * Access method.
     */
    public StellarObjects getStellarObjects() {
        return stellarObjects;
    }

    /**
     * The stellar objects, which hold the planets.
     */
    public StellarObjects getPlanets() {
        return stellarObjects;
    }

    /**
     * The size of the galaxy and its nebulae.
     */
    public GalaxyDetails getGalaxyDetails() {
        return galaxyDetails;
    }

    /**
     * Access method.
     */
    public Crafts getCrafts() {
        return crafts;
    }

    /**
     * The crafts and fleets of the players.
     */
    public MoveableOwnedObjects getMoveableOwnedObjects() {
        return new MoveableOwnedObjects();
    }

    /**
     * Access method.
     */
    public Relations getRelations() {
        return relations;
    }

    /**
     * Access method.
     */
    public NameGenerator getNameGenerator() {
        return nameGenerator;
    }

    /**
     * The battles, made on first use.
     */
    public Battles getBattlesNotNull() {
        // Made on first use, so the field may be null in a new game and in a save that held null.
        if (battles == null) {
            battles = new Battles();
        }
        return battles;
    }

    /**
     * The spies of every player, made on first use.
     */
    public Spies getSpiesNotNull() {
        if (spies == null) {
            spies = new Spies();
        }
        return spies;
    }

    /**
     * True when a battle waits to be fought.
     */
    public boolean hasBattleInQueue() {
        return getBattlesNotNull().getQtyBattles() > 0;
    }

    /**
     * Starts the first queued battle and fights it to its end; its end starts
     * the next battle or the players' next turn.
     */
    public void startNextBattle() throws ApplicationError {
        // A null battle means the queue was empty, and nothing runs.
        Battle battle = getBattlesNotNull().start(true);
        if (battle != null) {
            battle.run();
        }
    }

    /**
     * True when Kaan monsters come out of the nebulae.
     */
    public boolean isKaanReleaseEnabled() {
        return kaanReleaseEnabled;
    }

    /**
     * True when several human players play on clients of one server.
     */
    public boolean isMultiPlayer() {
        return multiPlayer;
    }

    /**
     * Sends the player's events to the processor from now on.
     */
    public void setEventProcessor(String playerName, ClientEventProcessor processor) {
        eventProcessors.put(playerName, processor);
    }

    /**
     * Sends the event to the player, if a client takes the player's events.
     */
    public void broadcast(MotEvent event, Player player) throws ApplicationError {
        // A null player, such as the former owner of an unowned planet, is ignored; so is a player
        // without a processor.
        ClientEventProcessor processor = (player == null) ? null : eventProcessors.get(player.getName());
        if (processor != null) {
            processor.process(event);
        }
    }

    /**
     * Sends the event to each of the players.
     */
    public void multicast(MotEvent event, Player[] players) throws ApplicationError {
        for (int i = 0; players != null && i < players.length; i++) {
            broadcast(event, players[i]);
        }
    }

    /**
     * True when the two players fight when they meet: they are at war, or one is the monsters.
     */
    public boolean areEnemies(Player a, Player b) {
        // A player is never its own enemy, the monster player included.
        return a != b && (a == monsterPlayer || b == monsterPlayer || relations.isAtWar(a, b));
    }

    /**
     * The player ends its turn; the turn ends then, or in a multiplayer game once every user player
     * has ended it.
     */
    public void endTurnOf(Player player) throws ApplicationError {
        // A set, so a player ending twice counts once and cannot end a multiplayer turn alone.
        turnEnded.add(player.getName());
        // In single player the first call ends the turn; in multiplayer every user player must
        // have ended it.
        if (!multiPlayer || turnEnded.size() >= players.getUserPlayers().length) {
            turnEnded.clear();
            endTurn();
        }
    }

    /**
     * Ends the turn: planets produce, research and grow, crafts and fleets move and carry out
     * their orders, battles are joined where enemies meet, and the date advances. The next turn
     * starts once the battles are over, or at once when there are none.
     */
    public void endTurn() throws ApplicationError {
        // Order matters: planets and spies finish before anything moves, and every move ends
        // before any order runs, so orders see final positions.
        for (Planet planet : stellarObjects.getPlanets()) {
            planet.endTurn();
        }
        getSpiesNotNull().endTurn();
        ArrayList<Player> all = new ArrayList<Player>(Arrays.asList(players.getPlayers()));
        // The monster player moves and acts like the others but is not among players.
        all.add(monsterPlayer);
        for (Player player : all) {
            for (MoveableOwnedObject moo : player.getCraftAndFleetObjects()) {
                if (moo.move()) {
                    // Arriving marks the stellar object as visited by the owner.
                    moo.getOrbitStellarObject().addVisitor(player, 0, true);
                }
            }
            player.getTransportManagerNotNull().endTurn();
        }
        for (Player player : all) {
            for (MoveableOwnedObject moo : player.getCraftAndFleetObjects()) {
                // Every craft or fleet is treated as a CraftBase.
                carryOutOrder((CraftBase) moo);
            }
        }
        relations.endTurn();
        joinBattles();
        // The date advances before any battle starts, so battles are fought on the new date.
        date++;
        if (hasBattleInQueue()) {
            startNextBattle();
        } else {
            players.startTurn();
        }
    }

    private void carryOutOrder(CraftBase moo) throws ApplicationError {
        Orbit target = moo.getOrderTarget();
        // An order acts only once the craft is at the target's stellar object; until then it is
        // kept.
        if (target == null || !target.atSameSO(moo.getOrbit())) {
            return;
        }
        Planet planet = target.getPlanet();
        // A fleet acts with all its crafts, and a single craft acts as a fleet of one.
        Craft[] crafts = (moo instanceof Fleet) ? ((Fleet) moo).getCrafts() : new Craft[] { (Craft) moo };
        // Colonise and invade clear the order after one try; bombard keeps it and repeats each
        // turn while the planet's owner is an enemy.
        if (CraftBase.COLONISE.equals(moo.getOrder())) {
            planet.colonise((Craft) moo);
            moo.clearOrder();
        } else if (CraftBase.BOMBARD.equals(moo.getOrder()) && planet.getOwner() != null && areEnemies(moo.getOwner(), planet.getOwner())) {
            new Bombardment(planet, crafts).run();
        } else if (CraftBase.INVADE.equals(moo.getOrder())) {
            // The troops of all the crafts are summed, e.g. three crafts of 4 troops invade with
            // 12.
            int troops = 0;
            for (Craft craft : crafts) {
                troops += craft.getTroops();
            }
            // Taken before invade, which may change the owner, so the former owner is still told.
            Player defender = planet.getOwner();
            boolean taken = planet.invade(moo.getOwner(), troops);
            broadcast(new MessageEF((taken ? L.planetInvaded : L.invasionFailed) + planet.getName()), moo.getOwner());
            broadcast(new MessageEF((taken ? L.planetInvaded : L.invasionFailed) + planet.getName()), defender);
            moo.clearOrder();
        }
    }

    /**
     * Joins a battle at each stellar object where enemies meet: their crafts, with the planets of
     * the enemies they attack there.
     */
    private void joinBattles() throws ApplicationError {
        Craft[] crafts = this.crafts.getCrafts();
        for (int i = 0; crafts != null && i < crafts.length; i++) {
            // Every pair is compared in both orders, so Battles.join may be called several times
            // for one craft.
            for (int j = 0; j < crafts.length; j++) {
                if (crafts[i].getOrbit() != null && crafts[i].getOrbit().atSameSO(crafts[j].getOrbit())
                        && areEnemies(crafts[i].getOwner(), crafts[j].getOwner())) {
                    Battles.join(crafts[i].getOrbit(), crafts[i]);
                }
            }
            // A craft in a fleet follows its fleet's order.
            CraftBase ordered = (crafts[i].getFleet() == null) ? crafts[i] : crafts[i].getFleet();
            Orbit target = ordered.getOrderTarget();
            // The target planet joins only when an enemy owns it; the attacking craft then joins
            // even with no enemy crafts there.
            if (CraftBase.ATTACK.equals(ordered.getOrder()) && target.atSameSO(crafts[i].getOrbit()) && target.getPlanet() != null
                    && target.getPlanet().getOwner() != null && areEnemies(crafts[i].getOwner(), target.getPlanet().getOwner())) {
                Battles.join(crafts[i].getOrbit(), crafts[i]);
                Battles.join(target.getPlanet());
            }
        }
    }

    @Override
    protected String getElementName() {
        // Not the element name that save uses: save writes saved-game, and load checks for that
        // one.
        return "mot-engine";
    }
}
