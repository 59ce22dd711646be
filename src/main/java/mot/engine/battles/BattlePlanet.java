package mot.engine.battles;

import mot.common.technology.Computers;
import mot.common.technology.Shields;
import mot.common.technology.Specials;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

/**
 * A planet in a battle, or, with no battle, a planet being bombarded. It fires the weapons built
 * on it, behind its shields, with every special its owner has discovered; it acts last in a round
 * and is no target in a battle. Damage done to it kills as many people and wrecks as many
 * factories.
 */
public class BattlePlanet extends BattlePrimaryObject {
    private static final int IMAGE_RADIUS = 30;

    private final Planet planet;
    private final BattleCraftController controller = new BattleCraftController(this);

    /**
     * Constructor; the battle is null for a bombardment.
     */
    public BattlePlanet(Planet planet, Battle battle) {
        super(battle);
        this.planet = planet;
    }

    /**
     * Access method.
     */
    public Planet getPlanet() {
        return planet;
    }

    @Override
    public String getName() {
        return planet.getName();
    }

    @Override
    public Player getOwner() {
        return planet.getOwner();
    }

    @Override
    public Specials getSpecials() {
        // Specials come from the owner, so an unowned planet has none.
        return (getOwner() == null) ? null : getOwner().getSpecials();
    }

    @Override
    public Weapon[] getWeapons() {
        return (planet.getWeapons() == null) ? null : planet.getWeapons().getWeapons();
    }

    @Override
    protected Shields getShields() {
        return planet.getShields();
    }

    @Override
    protected Computers getComputers() {
        // With no computers, a planet's hit chance is the base one half less the target's evasion.
        return null;
    }

    @Override
    public int getImageRadius() {
        // This radius is fixed, whatever the planet.
        return IMAGE_RADIUS;
    }

    @Override
    public int getInitiative() {
        // Initiative 0 sorts the planet after every object with positive initiative. Among equals,
        // join order decides.
        return 0;
    }

    @Override
    public void damage(double amount, Player attacker, CraftState state, Weapon weapon) {
        // The same amount is taken from population and from factories, each floored at 0. For
        // example, 8.4 damage on 5 population leaves 0.
        planet.setPopulation(Math.max(0, planet.getPopulation() - amount));
        planet.setQtyFactories(Math.max(0, planet.getQtyFactories() - amount));
        // The state passed in is not touched, so damage never destroys a planet.
        weaponStateDirty = true;
    }

    @Override
    public void getNextOrders() throws ApplicationError {
        controller.giveOrders();
    }

    /**
     * Every side is controlled by the engine: there is no battle screen.
     */
    @Override
    public boolean controlIsAutomated() {
        return true;
    }
}
