package mot.engine.battles;

import mot.common.technology.Weapon;
import mot.engine.crafts.Craft;
import mot.engine.players.Player;

/**
 * A holographic decoy of a craft: it draws fire, fires nothing and vanishes at the first hit,
 * leaving the craft it shows unharmed.
 */
public class HoloCraft extends BattleCraft {
    /**
     * Constructor of a decoy showing the craft.
     */
    public HoloCraft(Battle battle, Craft craft) {
        super(battle, craft, false);
    }

    @Override
    public Weapon[] getWeapons() {
        // With no weapons, the decoy cannot fire and the controller's loop does nothing.
        return null;
    }

    @Override
    public void damage(double amount, Player attacker, CraftState state, Weapon weapon) {
        // Any hit, even one of zero damage, ends the decoy. No damage is added and destroy is not
        // called, so the shown craft stays whole and destroyedBy stays null.
        state.setDestroyed();
        weaponStateDirty = true;
    }
}
