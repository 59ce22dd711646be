package mot.common.vo;

/**
 * The move orders of a moveable object: the orbit it is heading for.
 */
public class NavigatorVO implements ValueObject
{
	/**
	 * Final, so orders never change in place; new orders need a new NavigatorVO.
	 */
	private final OrbitVO destination;

	/**
	 * Constructor.
	 */
	public NavigatorVO(OrbitVO destination)
	{
		this.destination = destination;
	}

	/**
	 * Access method.
	 */
	public OrbitVO getDestination()
	{
		return destination;
	}
}
