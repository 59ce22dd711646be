package mot.client.deligates;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.designs.Orbital;
import mot.common.vo.OutpostVO;

/**
 * An outpost in orbit of a stellar object, as the client sees it.
 */
public class OutpostDelegate implements StellarObjectOrbitalDelegate
{
	private final OutpostVO value;

	/**
	 * Constructor.
	 */
	public OutpostDelegate(OutpostVO value)
	{
		this.value = value;
	}

	@Override
	public Orbital getOrbital()
	{
		// The value object is itself the orbital.
		return value;
	}

	@Override
	public PlayerDelegate getOwner()
	{
		// The owner is looked up by name in the cache on each call, so it reflects the cache at
		// that time.
		return DeligateCacheManager.getPlayer(value.getOwner());
	}
}
