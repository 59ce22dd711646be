package mot.client.deligates;

import mot.common.bean.Location;
import mot.common.bean.Size;
import mot.common.util.ApplicationError;
import mot.common.vo.NavigatorVO;
import mot.common.vo.OrbitVO;

/**
 * A craft, fleet or transport: owned, moving between orbits.
 */
public interface MoveableOwnedObjectDelegate extends NamedObjectDelegate
{
	/**
	 * The owner's name.
	 */
	String getOwner();

	/**
	 * The owner, or null when the client does not know it.
	 */
	PlayerDelegate getOwnerDelegate() throws ApplicationError;

	/**
	 * True when the player owns the object.
	 */
	boolean isOwnedBy(PlayerDelegate player) throws ApplicationError;

	/**
	 * Access method.
	 */
	Location getLocation() throws ApplicationError;

	/**
	 * The orbit, or null in deep space.
	 */
	OrbitVO getOrbit() throws ApplicationError;

	/**
	 * The move orders, or null.
	 */
	NavigatorVO getNavigator();

	/**
	 * True when the object has move orders.
	 */
	boolean hasNavigator();

	/**
	 * How much the object stands out among those at its place; the most visible is drawn.
	 */
	int getVisibility() throws ApplicationError;

	/**
	 * The path of the object's picture.
	 */
	String getImage() throws ApplicationError;

	/**
	 * The size of the object's picture.
	 */
	Size getImageSize() throws ApplicationError;
}
