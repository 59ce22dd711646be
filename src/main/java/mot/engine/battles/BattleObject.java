package mot.engine.battles;

import mot.common.bean.Location;
import mot.common.lang.L;
import mot.common.technology.Computers;
import mot.common.technology.Shields;
import mot.common.technology.Specials;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.common.util.Utils;
import mot.engine.players.Player;

/**
 * An object in a battle, a craft or a planet: its place, heading and state, and how its weapons
 * fire. A shot hits with a chance of one half, plus the strength of the firer's computers, less
 * what the target evades (see BattleCraft), never below one tenth nor above 95 in a hundred. A
 * hit does the weapon's damage, raised by the firer's attack bonus and lowered by the target's
 * defence: its shields' strength in hundredths plus its specials' defender modification, at most
 * nine tenths.
 */
public abstract class BattleObject {
    /**
     * The weapon group of the detonators, which blow up the craft that fires them.
     */
    static final String DETONATOR = "Detonator";

    /**
     * For example, computers of strength 0.2 against evasion 0.36 give 0.5 + 0.2 - 0.36 = 0.34.
     * Evasion 0.9 gives -0.2, which is raised to 0.1.
     */
    private static final double BASE_HIT_CHANCE = 0.5;
    private static final double MIN_HIT_CHANCE = 0.1;
    private static final double MAX_HIT_CHANCE = 0.95;
    /**
     * Defence is capped at this value, so a hit always does at least a tenth of its damage.
     */
    private static final double MAX_DEFENCE = 0.9;

    private final Battle battle;
    private final CraftState craftState = new CraftState();
    private Location location;
    private int direction;

    /**
     * True when the object's weapons or damage changed since the last state update; a new object
     * has not been reported yet.
     */
    protected boolean weaponStateDirty = true;

    /**
     * Constructor; the battle is null for an object only measured or bombarded.
     */
    public BattleObject(Battle battle) {
        this.battle = battle;
    }

    /**
     * The battle, or null.
     */
    public Battle getBattle() {
        return battle;
    }

    /**
     * Access method.
     */
    public abstract String getName();

    /**
     * The owner, or null.
     */
    public abstract Player getOwner();

    /**
     * The specials, or null.
     */
    public abstract Specials getSpecials();

    /**
     * Every weapon, or null.
     */
    public abstract Weapon[] getWeapons();

    /**
     * The shields, or null.
     */
    protected abstract Shields getShields();

    /**
     * The computers that aim the weapons, or null.
     */
    protected abstract Computers getComputers();

    /**
     * The radius of the object's picture in the battle.
     */
    public abstract int getImageRadius();

    /**
     * The higher the initiative, the sooner the object acts in a round.
     */
    public abstract int getInitiative();

    /**
     * Applies the damage, done by the attacker's weapon (or null), to the state.
     */
    public abstract void damage(double amount, Player attacker, CraftState state, Weapon weapon) throws ApplicationError;

    /**
     * Access method.
     */
    public CraftState getCraftState() {
        return craftState;
    }

    /**
     * Access method.
     */
    public boolean isDestroyed() {
        return craftState.isDestroyed();
    }

    /**
     * Where the object is in the battle, or null before it is placed.
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Property Access method.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * The heading in degrees.
     */
    public int getDirection() {
        return direction;
    }

    /**
     * Property Access method.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Readies the object to act in the next round.
     */
    public void startTurn() {
        // This only clears the acted mark. Damage and the destroyed mark carry over between
        // rounds.
        craftState.setActed(false);
    }

    /**
     * True when a weapon is a detonator.
     */
    public boolean hasDetonator() {
        Weapon[] weapons = getWeapons();
        for (int i = 0; weapons != null && i < weapons.length; i++) {
            // The constant comes first in the comparison, so a weapon with a null group is no
            // detonator.
            if (DETONATOR.equals(weapons[i].getGroup())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the weapon fires in battle: invasion troops do not.
     */
    static boolean firesInBattle(Weapon weapon) {
        // A null role does not equal "invasion", so such a weapon fires.
        return !"invasion".equals(weapon.getRole());
    }

    /**
     * True when a weapon fires in battle.
     */
    public boolean canFire() {
        Weapon[] weapons = getWeapons();
        for (int i = 0; weapons != null && i < weapons.length; i++) {
            if (firesInBattle(weapons[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * The part added to the damage: the owner's damage bonus and the specials' attacker modification.
     */
    public double getAttackBonus() {
        // For example, an owner bonus of 0.1 and an attacker modification of 0.1 give 0.2, which
        // raises damage by a fifth.
        return getOwner().getOwnerDamageBonus() + ((getSpecials() == null) ? 0 : getSpecials().getAttackerModification());
    }

    /**
     * The part of the damage the object does not take.
     */
    public double getDefence() {
        double shields = (getShields() == null) ? 0 : getShields().getStrength() / 100;
        return Math.min(MAX_DEFENCE, shields + ((getSpecials() == null) ? 0 : getSpecials().getDefenderModification()));
    }

    /**
     * Fires the weapon at the craft.
     */
    public void fire(Weapon weapon, BattleCraft target) throws ApplicationError {
        double hitChance = BASE_HIT_CHANCE + ((getComputers() == null) ? 0 : getComputers().getStrength()) - target.getEvasion();
        // The clamp keeps every shot between 0.1 and 0.95 to hit. No shot is certain and none is
        // hopeless.
        if (Utils.random(Math.max(MIN_HIT_CHANCE, Math.min(MAX_HIT_CHANCE, hitChance)))) {
            // For example, weapon damage 10, attack bonus 0.2 and defence 0.3 give 10 x 1.2 x 0.7
            // = 8.4.
            target.damage(weapon.getDamage() * (1 + getAttackBonus()) * (1 - target.getDefence()), getOwner(), target.getCraftState(), weapon);
        }
    }

    /**
     * What the players are shown of the object's state.
     */
    public String getStateDescription() {
        // The damage is shown as a whole number, while it is kept as a double.
        return isDestroyed() ? L.destroyed : L.damageLabel + " " + Formatter.whole(craftState.getDamage());
    }
}
