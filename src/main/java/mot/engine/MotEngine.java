package mot.engine;

import java.util.HashMap;

import mot.common.bean.GalaxyDetails;
import mot.common.bean.Size;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.event.MotEvent;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.engine.battles.Battle;
import mot.engine.battles.Battles;
import mot.engine.common.MoveableOwnedObjects;
import mot.engine.common.NameGenerator;
import mot.engine.crafts.Crafts;
import mot.engine.planets.StellarObjects;
import mot.engine.players.MonsterPlayer;
import mot.engine.players.Player;
import mot.engine.players.Players;
import mot.engine.relations.Relations;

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

    private int date = FIRST_DATE;

    private Players players = new Players();

    private MonsterPlayer monsterPlayer = new MonsterPlayer();

    private StellarObjects stellarObjects;

    private GalaxyDetails galaxyDetails;

    private Crafts crafts = new Crafts();

    private Relations relations = new Relations();

    private NameGenerator nameGenerator = new NameGenerator();

    private Battles battles;

    private boolean kaanReleaseEnabled;

    private boolean multiPlayer;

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
     * Access method.
     */
    public static MotEngine getInstance() {
        return instance;
    }

    /**
     * Starts a new, empty engine.
     */
    public static void newInstance() {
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
        if (battles == null) {
            battles = new Battles();
        }
        return battles;
    }

    /**
     * True when a battle waits to be fought.
     */
    public boolean hasBattleInQueue() {
        return getBattlesNotNull().getQtyBattles() > 0;
    }

    /**
     * Starts the first queued battle and fights it to its end (GUIDE decision 4); its end starts
     * the next battle or the players' next turn.
     */
    public void startNextBattle() throws ApplicationError {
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

    @Override
    protected String getElementName() {
        return "mot-engine";
    }
}
