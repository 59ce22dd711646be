package mot.engine.battles;

import java.util.HashMap;

import mot.common.bean.Decorator;
import mot.common.bean.DecoratorStore;

/**
 * The fire triggers of a battle: the craft each object last fired at. A craft under fire is
 * marked for every player to see.
 */
public class Triggers {
    private final HashMap<BattleObject, BattleCraft> targets = new HashMap<BattleObject, BattleCraft>();

    /**
     * Records that the object fires at the craft.
     */
    public void setTarget(BattleObject attacker, BattleCraft target) {
        // Each attacker keeps only its latest target, so a new shot replaces the old mark.
        targets.put(attacker, target);
    }

    /**
     * The mark of a craft under fire, or null when nothing fires at it.
     */
    public Decorator getDecotator(BattleCraft craft) {
        // A craft stays marked until no attacker's latest target is this craft.
        return targets.containsValue(craft) ? DecoratorStore.TARGETED : null;
    }
}
