/*
 * Holds two decorator lists for a battle object: one shown to the object's owner and one shown to
 * every other viewer. update clears both lists and rebuilds them from the object's current state.
 * Holo-craft and detonator markers go only to the owner list, and a craft's controller decorator
 * goes to both. A trigger decorator goes to the owner list, and also to the shared list when it is
 * marked visible to all. getVisibleDecorators picks a list by comparing the viewer with the
 * object's owner.
 */
package mot.engine.battles;

import mot.common.bean.Decorator;
import mot.common.bean.DecoratorList;
import mot.common.bean.DecoratorStore;
import mot.common.util.ApplicationError;
import mot.engine.players.Player;

public class ServerDecoratorList {
    /**
     * Null when the instance was built from a plain DecoratorList; update then does nothing, and
     * every viewer gets allList.
     */
    private BattleObject battleObject;
    private DecoratorList ownerList;
    private DecoratorList allList;

    public ServerDecoratorList(BattleObject battleObject) {
        this.battleObject = battleObject;
        update();
    }

    /**
     * Takes its lists from getOwnerListCopy and getAllListCopy, which build new DecoratorList
     * objects, so a later update on one instance does not clear the other's lists.
     */
    public ServerDecoratorList(ServerDecoratorList copyMe) {
        this.battleObject = copyMe.getBattleObject();
        this.ownerList = copyMe.getOwnerListCopy();
        this.allList = copyMe.getAllListCopy();
    }

    public ServerDecoratorList(DecoratorList list) {
        this.allList = list;
    }

    /**
     * Lists are created only when something is added to them, and existing lists are cleared and
     * reused. So after an update, either getter can return null or an empty list.
     */
    public void update() {
        if (battleObject != null) {
            if (ownerList != null) {
                ownerList.removeAll();
            }
            if (allList != null) {
                allList.removeAll();
            }

            if (battleObject instanceof HoloCraft) {
                if (ownerList == null) {
                    ownerList = new DecoratorList();
                }
                ownerList.add(DecoratorStore.HOLO_CRAFT);
            }

            if (battleObject.hasDetonator()) {
                if (ownerList == null) {
                    ownerList = new DecoratorList();
                }
                ownerList.add(DecoratorStore.DETONATOR);
            }
            if (battleObject instanceof BattleCraft) {
                BattleCraft craft = (BattleCraft) battleObject;
                BattleCraftController controllerDetails = craft.getControllerDetails();
                if (controllerDetails != null) {
                    if (allList == null) {
                        allList = new DecoratorList();
                    }
                    if (ownerList == null) {
                        ownerList = new DecoratorList();
                    }
                    Decorator controllerTypeDecorator = controllerDetails.getDecorator();
                    allList.add(controllerTypeDecorator);
                    ownerList.add(controllerTypeDecorator);
                }
                // Asks the craft's battle triggers for a decorator for this craft; the shared list
                // gets it only when the decorator is visible to all.
                Decorator decorator = craft.getBattle().getTriggersNotNull().getDecotator(craft);
                if (decorator != null) {
                    if (decorator.visibleToAll()) {
                        if (allList == null) {
                            allList = new DecoratorList();
                        }
                        allList.add(decorator);
                    }
                    if (ownerList == null) {
                        ownerList = new DecoratorList();
                    }
                    ownerList.add(decorator);
                }
            }
        }
    }

    public DecoratorList getVisibleDecorators(Player player) throws ApplicationError {
        if (battleObject != null) {
            // Owner check is by identity, so every other player, allies included, sees only
            // allList.
            if (player == battleObject.getOwner()) {
                return ownerList;
            } else {
                return allList;
            }
        } else {
            return allList;
        }
    }

    private BattleObject getBattleObject() {
        return battleObject;
    }

    public DecoratorList getOwnerList() {
        return ownerList;
    }

    public DecoratorList getAllList() {
        return allList;
    }

    public DecoratorList getOwnerListCopy() {
        if (ownerList == null) {
            return null;
        }
        return new DecoratorList(ownerList);
    }

    public DecoratorList getAllListCopy() {
        if (allList == null) {
            return null;
        }
        return new DecoratorList(allList);
    }
}
