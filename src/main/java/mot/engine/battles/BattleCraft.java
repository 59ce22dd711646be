package mot.engine.battles;

import mot.common.bean.SalvageList;
import mot.common.lang.L;
import mot.common.technology.Computers;
import mot.common.technology.Shields;
import mot.common.technology.Specials;
import mot.common.technology.Technology;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.engine.crafts.Craft;
import mot.engine.players.MonsterPlayer;
import mot.engine.players.Player;

/**
 * A craft in a battle, or, with no battle, a craft measured for the statistics of its design.
 * Its battle speed is a fifth of its engine's speed plus two for each augmented engine, lowered
 * in proportion to its damage in battle; its manoeuvrability is its speed times 30 over its hull
 * space; its initiative is its speed plus ten times its computers' strength. A craft evades a
 * fiftieth of the shots for each point of manoeuvrability, a tenth for each psi level (monsters
 * have one) and a hundredth for each point of cloak. It is destroyed, and leaves the game, when
 * its damage reaches the craft's maximum damage.
 */
public class BattleCraft extends BattlePrimaryObject {
    /**
     * Battle speed is the engine speed divided by 5 with the remainder dropped, plus 2 per
     * augmented engine. For example, engine speed 14 with one augmented engine gives 14 / 5 = 2,
     * plus 2, for a speed of 4.
     */
    private static final int SPEED_DIVISOR = 5;
    private static final int AUGMENTED_ENGINE_SPEED = 2;
    private static final int MANOEUVRABILITY_HULL_SPACE = 30;
    private static final int COMPUTER_INITIATIVE = 10;
    private static final double EVASION_PER_MANOEUVRABILITY = 0.02;
    private static final double EVASION_PER_PSI = 0.1;
    private static final double EVASION_PER_CLOAK = 0.01;

    private final Craft craft;
    private final BattleCraftController controller = new BattleCraftController(this);
    private boolean fighter;
    private SalvageList salvage;
    private Player destroyedBy;

    /**
     * Constructor; the battle is null to measure the craft, fighter true for a launched fighter.
     */
    public BattleCraft(Battle battle, Craft craft, boolean fighter) {
        super(battle);
        this.craft = craft;
        this.fighter = fighter;
    }

    /**
     * Access method.
     */
    public Craft getCraft() {
        return craft;
    }

    @Override
    public String getName() {
        return craft.getName();
    }

    @Override
    public Player getOwner() {
        return craft.getOwner();
    }

    @Override
    public Specials getSpecials() {
        return craft.getSpecials();
    }

    @Override
    public Weapon[] getWeapons() {
        // A craft with no weapon bays has no weapons. Callers take null as nothing to fire.
        return (craft.getWeaponBays() == null) ? null : craft.getWeaponBays().getAllWeapons();
    }

    @Override
    protected Shields getShields() {
        return craft.getShields();
    }

    @Override
    protected Computers getComputers() {
        return craft.getComputers();
    }

    /**
     * True for a fighter launched in the battle, which leaves with the battle.
     */
    public boolean isFighter() {
        return fighter;
    }

    /**
     * Property Access method.
     */
    public void setFighter(boolean fighter) {
        this.fighter = fighter;
    }

    /**
     * The technologies the craft took from the crafts it destroyed, or null.
     */
    public SalvageList getSalvage() {
        return salvage;
    }

    /**
     * Property Access method.
     */
    public void setSalvage(SalvageList salvage) {
        this.salvage = salvage;
    }

    /**
     * Adds the technologies to the salvage.
     */
    public void addSalvage(SalvageList more) {
        // The list is made on the first salvage, so a craft that destroyed nothing keeps a null
        // salvage.
        if (salvage == null) {
            salvage = new SalvageList();
        }
        salvage.add(more);
    }

    /**
     * The player who destroyed the craft, or null.
     */
    public Player getDestroyedBy() {
        return destroyedBy;
    }

    /**
     * Who controls the craft.
     */
    public BattleCraftController getControllerDetails() {
        return controller;
    }

    @Override
    public int getImageRadius() {
        // For example, a maximum damage of 50 gives a radius of 5 + 5 = 10.
        return 5 + craft.getMaxDamage() / 10;
    }

    /**
     * The battle speed, lowered by the damage when damaged is true.
     */
    public int getSpeed(boolean damaged) {
        int speed = craft.getSpeed() / SPEED_DIVISOR + AUGMENTED_ENGINE_SPEED * getQtyAugmentedEngines();
        // The damage is a double, so the ratio is not cut to zero. For example, speed 6 with
        // damage 25 of 100 gives round(6 x 0.75) = round(4.5) = 5. At full damage the speed is 0.
        return damaged ? (int) Math.round(speed * (1 - getCraftState().getDamage() / craft.getMaxDamage())) : speed;
    }

    private int getQtyAugmentedEngines() {
        // The group name must match the specials' group exactly as written here.
        Technology[] engines = (getSpecials() == null) ? null : getSpecials().getAllWithGroup("AugumentedEngines");
        return (engines == null) ? 0 : engines.length;
    }

    /**
     * How the battle speed is made up.
     */
    public String getSpeedDescription() {
        return L.battleSpeed + " = " + L.engineSpeed + " " + craft.getSpeed() + " / " + SPEED_DIVISOR + " + " + L.augmentedEngines + " "
                + AUGMENTED_ENGINE_SPEED * getQtyAugmentedEngines();
    }

    /**
     * How well the craft turns away from fire.
     */
    public int getManoeuvrability() {
        // Multiplying before dividing keeps precision. For example, speed 5 and hull space 50 give
        // 150 / 50 = 3, where dividing first would give 0. The max guards against a maximum damage
        // of zero.
        return getSpeed(true) * MANOEUVRABILITY_HULL_SPACE / Math.max(1, craft.getMaxDamage());
    }

    /**
     * How the manoeuvrability is made up.
     */
    public String getManoeuvrabilityDescription() {
        return L.manoeuvrability + " = " + L.battleSpeed + " " + getSpeed(true) + " x " + MANOEUVRABILITY_HULL_SPACE + " / " + L.hullSpace + " "
                + craft.getMaxDamage();
    }

    /**
     * The psi level: one for a monster, whose mind clouds its enemies' aim, else none.
     */
    public int getPsiLevel() {
        // A null owner is no MonsterPlayer, so it has psi level 0.
        return (getOwner() instanceof MonsterPlayer) ? 1 : 0;
    }

    /**
     * How the psi level is made up.
     */
    public String getPsiLevelDescription() {
        return L.psiLevel + " = " + getPsiLevel() + ((getPsiLevel() > 0) ? " (" + L.monsterMind + ")" : "");
    }

    @Override
    public int getInitiative() {
        // This uses the damaged speed, so a damaged craft acts later in a round.
        return getSpeed(true) + getComputerInitiative();
    }

    private int getComputerInitiative() {
        // For example, strength 0.25 gives 10 x 0.25 = 2.5, which rounds to 3.
        return (getComputers() == null) ? 0 : (int) Math.round(COMPUTER_INITIATIVE * getComputers().getStrength());
    }

    /**
     * How the initiative is made up.
     */
    public String getInitiativeDescription() {
        return L.initiative + " = " + L.battleSpeed + " " + getSpeed(true) + " + " + L.computers + " " + getComputerInitiative();
    }

    /**
     * The part of the shots at the craft that miss.
     */
    public double getEvasion() {
        // For example, manoeuvrability 3 (0.06), a monster (0.1) and cloak 20 (0.2) give 0.36. The
        // result is not capped here; the hit chance is clamped when firing.
        return EVASION_PER_MANOEUVRABILITY * getManoeuvrability() + EVASION_PER_PSI * getPsiLevel() + EVASION_PER_CLOAK * craft.getCloak();
    }

    @Override
    public void damage(double amount, Player attacker, CraftState state, Weapon weapon) throws ApplicationError {
        // The damage is added before the check, so the hit that reaches the maximum destroys the
        // craft.
        state.addDamage(amount);
        weaponStateDirty = true;
        // The destroyed check makes the craft leave the game once, and keeps the first destroyer
        // as destroyedBy even if later shots land.
        if (!state.isDestroyed() && state.getDamage() >= craft.getMaxDamage()) {
            destroy(attacker);
        }
    }

    /**
     * The craft leaves the game, destroyed by the player.
     */
    void destroy(Player by) {
        getCraftState().setDestroyed();
        destroyedBy = by;
        weaponStateDirty = true;
        craft.destroy();
    }

    /**
     * A detonator blows up the craft that fires it.
     */
    @Override
    public void fire(Weapon weapon, BattleCraft target) throws ApplicationError {
        super.fire(weapon, target);
        // The detonator fires first, so its shot lands, and then the craft blows itself up with
        // its own owner as destroyer. This ends the controller's weapon loop.
        if (DETONATOR.equals(weapon.getGroup())) {
            destroy(getOwner());
        }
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
