/*
 * Declares the client view of a craft as a moveable owned object. It adds damage and build quality
 * percentages, origin and fleet both as names and as delegates, design and graphics, maintenance
 * cost, colonisation checks and access to the underlying value object. Only the maintenance cost
 * and value-object getters declare no ApplicationError.
 */
package mot.client.deligates;

import mot.common.bean.CraftGraphics;
import mot.common.designs.CraftDesign;
import mot.common.util.ApplicationError;
import mot.common.vo.CraftVO;

public interface CraftDelegate extends MoveableOwnedObjectDelegate
{    
    double getDamageAsPercent() throws ApplicationError;
    double getBuildQualityAsPercent() throws ApplicationError;
    String getOrigin() throws ApplicationError;
    PlayerDelegate getOriginDelegate() throws ApplicationError;
    String getFleet() throws ApplicationError;
    FleetDelegate getFleetDelegate() throws ApplicationError;
    CraftDesign getCraftDesign() throws ApplicationError;
    CraftGraphics getCraftGraphics() throws ApplicationError;
    int getMaintenanceCost();
    boolean canColonise(PlanetDelegate p) throws ApplicationError;
    PlanetDelegate[] getColonisablePlanets(PlanetDelegate[] planets,
                                           boolean visable) throws ApplicationError;
    
    CraftVO getCraftValue();
}
