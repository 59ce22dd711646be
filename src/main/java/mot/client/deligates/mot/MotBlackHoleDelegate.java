package mot.client.deligates.mot;

import mot.client.deligates.BlackHoleDelegate;
import mot.common.vo.StellarObjectVO;

/**
 * A black hole as the client sees it.
 */
public class MotBlackHoleDelegate extends MotStellarObjectVODelegate implements BlackHoleDelegate
{
	/**
	 * Constructor.
	 */
	public MotBlackHoleDelegate(StellarObjectVO value)
	{
		// DeligateCacheManager makes this only when the StellarObjectVO type equals
		// GalaxyGraphicsList.BLACK_HOLE.
		super(value);
	}

	@Override
	public double getResearchBonus()
	{
		return getStellarObjectValue().getResearchBonus();
	}

	/**
	 * False: the engine has no space jumps yet.
	 */
	@Override
	public boolean hasSpaceJumpAbility()
	{
		return false;
	}
}
