/*
 * Declares a transport as a moveable owned object that reports its task and the kinds of cargo it
 * carries.
 */
package mot.client.deligates;

import mot.common.util.ApplicationError;

public interface TransportDelegate extends MoveableOwnedObjectDelegate
{
    String getTaskDescription() throws ApplicationError;
    boolean containsColonists();
    boolean containsTroops();
    boolean containsSpaceStation();
}
