package mot.engine;

import mot.common.bean.GalaxyDetails;
import mot.common.bean.Size;
import mot.common.xml.XMLBean;
import mot.engine.common.NameGenerator;
import mot.engine.crafts.Crafts;
import mot.engine.planets.StellarObjects;
import mot.engine.players.MonsterPlayer;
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

    private boolean kaanReleaseEnabled;

    private boolean multiPlayer;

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

    @Override
    protected String getElementName() {
        return "mot-engine";
    }
}
