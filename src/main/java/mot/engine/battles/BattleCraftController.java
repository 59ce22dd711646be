package mot.engine.battles;

import mot.common.bean.Decorator;
import mot.common.bean.DecoratorStore;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;

/**
 * The engine's control of an object in a battle; every side is controlled so. On the object's
 * turn it launches the object's fighters, then fires each weapon, in order, at the nearest enemy
 * craft.
 */
public class BattleCraftController {
    private final BattlePrimaryObject object;

    /**
     * Constructor.
     */
    public BattleCraftController(BattlePrimaryObject object) {
        this.object = object;
    }

    /**
     * The mark of an object the engine controls.
     */
    public Decorator getDecorator() {
        return DecoratorStore.AUTOMATED;
    }

    /**
     * Gives the object its orders for its turn and carries them out.
     */
    public void giveOrders() throws ApplicationError {
        // Fighters launch before any weapon fires. The turn order is kept during the round, so
        // they can still act in it.
        if (object.hasFightersToLaunch()) {
            object.launchFighters();
        }
        Battle battle = object.getBattle();
        Weapon[] weapons = object.getWeapons();
        // The loop stops once the object is destroyed, for example after a detonator fires, so no
        // weapon fires after that.
        for (int i = 0; (weapons != null) && (i < weapons.length) && !object.isDestroyed(); i++) {
            // The target is looked up again for each weapon. Invasion weapons never get one and
            // are skipped.
            BattleCraft target = BattleObject.firesInBattle(weapons[i]) ? battle.getNearestEnemyCraft(object) : null;
            if (target != null) {
                // The trigger is set before the shot, so the target is marked even when the shot
                // misses.
                battle.getTriggersNotNull().setTarget(object, target);
                object.fire(weapons[i], target);
            }
        }
    }
}
