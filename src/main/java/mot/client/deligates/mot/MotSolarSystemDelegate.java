package mot.client.deligates.mot;

import java.util.ArrayList;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.SolarSystemDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.vo.StellarObjectVO;

/**
 * A solar system as the client sees it; its planets are the cached planets that name it.
 */
public class MotSolarSystemDelegate extends MotStellarObjectVODelegate implements SolarSystemDelegate
{
	/**
	 * Constructor.
	 */
	public MotSolarSystemDelegate(StellarObjectVO value)
	{
		super(value);
	}

	@Override
	public PlanetDelegate[] getPlanets()
	{
		PlanetDelegate[] all = DeligateCacheManager.getPlanets();
		ArrayList<PlanetDelegate> list = new ArrayList<PlanetDelegate>();
		// An empty cache (null) gives no planets.
		for (int i = 0; all != null && i < all.length; i++)
		{
			if (getName().equals(all[i].getSolarSystemName()))
			{
				list.add(all[i]);
			}
		}
		// Null rather than an empty array when no cached planet names this system, so callers must
		// check for null.
		return list.isEmpty() ? null : list.toArray(new PlanetDelegate[list.size()]);
	}
}
