package mot.engine.battles;

import java.util.ArrayList;
import java.util.Comparator;

import mot.engine.event.BattleStateUpdateContainerEF;

/**
 * The order in which the objects of a battle act in a round: highest initiative first, join
 * order between equals. The order is kept until an object joins the battle or a round starts, so
 * a fighter launched during a round acts in it too. It also reports the objects whose state
 * changed.
 */
public class NextObjectToMoveCache {
    private final Battle battle;
    private ArrayList<BattlePrimaryObject> order;

    /**
     * Constructor.
     */
    public NextObjectToMoveCache(Battle battle) {
        this.battle = battle;
    }

    /**
     * Forgets the order; it is made again on the next call to getNext.
     */
    public void flush() {
        order = null;
    }

    /**
     * The next object to act in this round, marked as having acted, or null when all have acted.
     */
    public BattlePrimaryObject getNext() {
        if (order == null) {
            order = new ArrayList<BattlePrimaryObject>(battle.getObjects());
            // List.sort is stable, so objects of equal initiative keep the order of
            // battle.getObjects().
            order.sort(Comparator.comparingInt(BattleObject::getInitiative).reversed());
        }
        while (!order.isEmpty()) {
            // Objects are used up as they are handed out. Once the list is empty, getNext returns
            // null until flush.
            BattlePrimaryObject next = order.remove(0);
            // A rebuilt list holds objects that already acted. The acted mark keeps them from
            // acting twice in one round.
            if (!next.isDestroyed() && !next.getCraftState().hasActed()) {
                next.getCraftState().setActed(true);
                return next;
            }
        }
        return null;
    }

    /**
     * Adds the state of each object that changed since the last call to the container.
     */
    public void checkForUpdates(BattleStateUpdateContainerEF container) {
        for (BattleObject object : battle.getObjects()) {
            if (object.weaponStateDirty) {
                container.add(object.getName(), object.getStateDescription());
                // The mark is cleared after reporting, so each change is reported once.
                object.weaponStateDirty = false;
            }
        }
    }
}
