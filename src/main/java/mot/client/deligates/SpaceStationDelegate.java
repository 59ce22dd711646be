package mot.client.deligates;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.designs.Orbital;
import mot.common.vo.SpaceStationVO;

/**
 * A space station in orbit of a stellar object, as the client sees it.
 */
public class SpaceStationDelegate implements StellarObjectOrbitalDelegate
{
	private final SpaceStationVO value;

	/**
	 * Constructor.
	 */
	public SpaceStationDelegate(SpaceStationVO value)
	{
		this.value = value;
	}

	@Override
	public Orbital getOrbital()
	{
		// The value object itself serves as the Orbital.
		return value;
	}

	@Override
	public PlayerDelegate getOwner()
	{
		// Null when no player of the owner's name is cached.
		return DeligateCacheManager.getPlayer(value.getOwner());
	}
}
