/*
 * Declares the client view of a stellar object as a labeled object. It covers graphics, location,
 * last visit, ownership by one or more players, orbital, monster guard, orbit, range from a given
 * player and an image. update takes a fresh value object for the delegate.
 */
package mot.client.deligates;

import mot.common.bean.Location;
import mot.common.bean.StellarObjectGraphics;
import mot.common.util.ApplicationError;
import mot.common.vo.OrbitVO;
import mot.common.vo.StellarObjectVO;

public interface StellarObjectDelegate extends LabeledObjectDelegate {
    @Override
    String getName();

    /**
     * The zoomedIn flag is passed through to the graphics lookup.
     */
    StellarObjectGraphics getGraphics(boolean zoomedIn) throws ApplicationError;

    String getGraphicsName() throws ApplicationError;

    Location getLocation();

    int getLastVisitedDate() throws ApplicationError;

    boolean isOwnedBy(PlayerDelegate p) throws ApplicationError;

    boolean isVisible() throws ApplicationError;

    /**
     * Owners come as names here and as delegates below.
     */
    String[] getOwners() throws ApplicationError;

    PlayerDelegate[] getOwnerDelegates() throws ApplicationError;

    StellarObjectOrbitalDelegate getStellarObjectOrbital() throws ApplicationError;

    boolean isGuardedByMonster() throws ApplicationError;

    /**
     * Overloads rather than overrides Object.equals, so hash-based lookups do not use it.
     */
    boolean equals(StellarObjectDelegate o);

    OrbitVO getOrbit();

    void update(StellarObjectVO sov);

    int getRange(PlayerDelegate p) throws ApplicationError;

    String getImage() throws ApplicationError;
}
