/*
 * Runs the one-time fighter launch for a primary battle object, meaning a planet or a craft that
 * carries fighter specials. launchFighters checks the fighter count in the specials and the
 * launched flag. It doubles the count for a BattlePlanet and, for planets with DETONATOR-group
 * weapons and a positive suicide percent, adds suicide fighters. It builds every fighter through
 * _launchFighters and createFighter, sets the flag, and multicasts a new-craft event for each
 * fighter. Subclasses supply the specials, the way orders are fetched and whether control is
 * automated.
 */
package mot.engine.battles;

import mot.common.designs.CraftDesign;
import mot.common.technology.MiscTechnologies;
import mot.common.technology.Specials;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.engine.MotEngine;
import mot.engine.common.Orbit;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftFactory;
import mot.engine.event.BattleCraftNewEF;
import mot.engine.players.Player;

public abstract class BattlePrimaryObject extends BattleObject {
    /**
     * One-shot flag for the whole battle: launchFighters sets it only after every fighter has been
     * built, and setLaunchedFighters can restore it from outside.
     */
    private boolean launchedFighters = false;

    public BattlePrimaryObject(Battle battle) {
        super(battle);
    }

    /**
     * True only when the specials report a positive fighter count and no launch has happened yet.
     */
    public boolean hasFightersToLaunch() {
        Specials specials = getSpecials();
        if (specials == null) {
            return false;
        }
        if (specials.getQtyFighters() == null) {
            return false;
        }
        if (specials.getQtyFighters().intValue() <= 0) {
            return false;
        }
        if (hasLaunchedFighters()) {
            return false;
        }
        return true;
    }

    /**
     * Returns null, never an empty array, when there is nothing to launch or the owner has no
     * fighter design, so callers must check for null before using the result.
     */
    public BattleCraft[] launchFighters() throws ApplicationError {
        Specials specials = this.getSpecials();
        if (specials == null) {
            return null;
        }
        if (specials.getQtyFighters() == null) {
            return null;
        }
        if (specials.getQtyFighters().intValue() == 0) {
            return null;
        }
        if (launchedFighters) {
            return null;
        }
        Battle battle = this.getBattle();
        Player owner = this.getOwner();
        Orbit orbit = battle.getOrbit();
        CraftDesign fighterDesign = owner.getFighterDesign();
        if (fighterDesign == null) {
            Logger.logWarning("BattleCraft.launchFighters() Unable to design fighter craft");
            return null;
        }
        // Example: specials report 4 fighters; a BattlePlanet launches 8 and any other object
        // launches 4.
        int fighterQty = specials.getQtyFighters();
        boolean isPlanet = (this instanceof BattlePlanet);
        if (isPlanet) {
            fighterQty *= 2;
        }

        // planets with detonators may add suicide fighters
        CraftDesign suicideDesign = null;
        int suicideQty = 0;
        Weapons weapons = owner.getWeapons();
        MiscTechnologies miscTechs = owner.getMiscTechnologies();
        if (isPlanet && (miscTechs != null) && (weapons != null)) {
            boolean hasDetonators = (weapons.getQuantityWithGroup(DETONATOR) > 0);
            double percent = miscTechs.getSuicidePercent();
            if (hasDetonators && (percent > 0.0d)) {
                // The cast truncates the count: 8 fighters at 0.25 give 2 suicide fighters, but at
                // 0.1 they give 0, since 0.8 becomes 0.
                suicideQty = (int) (fighterQty * percent);
                suicideDesign = owner.getSuicideFighterDesign();
            }
        }

        BattleCraft[] fighters = _launchFighters(battle, owner, orbit, fighterDesign, fighterQty, suicideDesign, suicideQty);
        // The flag is set only after the build returns, so an ApplicationError thrown while
        // building leaves the object able to try again.
        launchedFighters = true;
        this.weaponStateDirty = true;

        // inform players of new craft
        Player[] startingPlayers = battle.getStartingUserPlayers();
        // One event per fighter, sent only to the user players who were present when the battle
        // started.
        for (int i = 0; i < fighters.length; i++) {
            BattleCraftNewEF craftNew = new BattleCraftNewEF(fighters[i], false);
            MotEngine.instance.multicast(craftNew, startingPlayers);
        }

        return fighters;
    }

    /**
     * The first fighterQty slots hold normal fighters and the rest hold suicide fighters, so the
     * array length is fighterQty + suicideQty, or fighterQty without a suicide design.
     */
    public BattleCraft[] _launchFighters(Battle battle, Player player, Orbit orbit, CraftDesign fighterDesign, int fighterQty, CraftDesign suicideDesign, int suicideQty) throws ApplicationError {
        int totalQty = fighterQty + ((suicideDesign == null) ? 0 : suicideQty);
        BattleCraft[] fighters = new BattleCraft[totalQty];
        for (int i = 0; i < totalQty; i++) {
            if (i < fighterQty) {
                fighters[i] = createFighter(battle, player, orbit, fighterDesign);
            } else {
                if (suicideDesign != null) {
                    fighters[i] = createFighter(battle, player, orbit, suicideDesign);
                }
            }
        }
        return fighters;
    }

    private BattleCraft createFighter(Battle battle, Player player, Orbit orbit, CraftDesign design) throws ApplicationError {
        Craft craft = CraftFactory.build(design, player, orbit);
        BattleCraft battleCraft = battle.join(craft, true);
        battleCraft.setFighter(true);
        // Places fighters just outside both images: with an own radius of 20 and a fighter radius
        // of 5, they go 28 units from this object's location, in the next free slot the layout
        // manager finds.
        int radius = this.getImageRadius() + battleCraft.getImageRadius() + 3;
        // A planet always launches facing 90; a craft launches fighters along its own heading.
        int direction = (this instanceof BattlePlanet) ? 90 : this.getDirection();
        SquareBattleLayoutManager layoutManager = new SquareBattleLayoutManager(battle, this.getLocation(), direction, radius);
        layoutManager.setNextFreeLocation(battleCraft);
        battleCraft.setDirection(direction);
        battleCraft.startTurn();
        return battleCraft;
    }

    public void setLaunchedFighters(boolean launchedFighters) {
        this.launchedFighters = launchedFighters;
    }

    public boolean hasLaunchedFighters() {
        return launchedFighters;
    }

    @Override
    public abstract Specials getSpecials();

    public abstract void getNextOrders() throws ApplicationError;

    public abstract boolean controlIsAutomated() throws ApplicationError;

}
