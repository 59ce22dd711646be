/*
 * Declares a fleet as a moveable owned object that exposes its crafts and one chosen colony craft.
 */
package mot.client.deligates;

import mot.common.util.ApplicationError;

public interface FleetDelegate extends MoveableOwnedObjectDelegate
{
    CraftDelegate[] getCrafts() throws ApplicationError;
    CraftDelegate getBestColonyCraft() throws ApplicationError;
}
