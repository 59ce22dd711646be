package mot.engine.battles;

/**
 * The state of an object in a battle: the damage it has taken, whether it is destroyed, and
 * whether it has acted in the current round.
 */
public class CraftState {
    private double damage;
    private boolean destroyed;
    private boolean acted;

    /**
     * Access method.
     */
    public double getDamage() {
        return damage;
    }

    /**
     * Adds the damage taken.
     */
    public void addDamage(double amount) {
        // Damage accumulates with no cap and can pass the maximum. BattleCraft compares it with
        // the craft's maximum damage.
        damage += amount;
    }

    /**
     * Access method.
     */
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Marks the object destroyed.
     */
    public void setDestroyed() {
        // Once set, this mark cannot be cleared.
        destroyed = true;
    }

    /**
     * True once the object has acted in the current round.
     */
    public boolean hasActed() {
        return acted;
    }

    /**
     * Property Access method.
     */
    public void setActed(boolean acted) {
        // This is cleared by startTurn and set when the order hands the object out.
        this.acted = acted;
    }
}
