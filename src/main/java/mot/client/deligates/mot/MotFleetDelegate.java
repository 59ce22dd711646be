package mot.client.deligates.mot;

import java.util.ArrayList;

import mot.client.bean.CraftGraphicsWrapper;
import mot.client.deligates.CraftDelegate;
import mot.client.deligates.FleetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.bean.Size;
import mot.common.factory.GraphicsFactory;
import mot.common.technology.Special;
import mot.common.util.ApplicationError;
import mot.common.vo.MoveableOwnedObjectVO;

/**
 * A fleet as the client sees it: its crafts are the cached crafts that name it. It is drawn as
 * its first craft, or with the default hull while the client holds none of them.
 */
public class MotFleetDelegate extends MotMoveableOwnedObjectDelegate implements FleetDelegate
{
	private MoveableOwnedObjectVO value;

	/**
	 * Constructor.
	 */
	public MotFleetDelegate(MoveableOwnedObjectVO value)
	{
		this.value = value;
	}

	/**
	 * Takes the newer value object.
	 */
	public void update(MoveableOwnedObjectVO fleet)
	{
		value = fleet;
	}

	@Override
	public MoveableOwnedObjectVO getMoveableOwnedObjectVO()
	{
		return value;
	}

	/**
	 * The crafts of the fleet, or null.
	 */
	@Override
	public CraftDelegate[] getCrafts() throws ApplicationError
	{
		// Only crafts of the fleet's owner are searched. An uncached owner matches nothing, so
		// this gives null.
		CraftDelegate[] all = DeligateCacheManager.getCrafts(getOwnerDelegate());
		ArrayList<CraftDelegate> list = new ArrayList<CraftDelegate>();
		for (int i = 0; all != null && i < all.length; i++)
		{
			// getName() goes first, so a craft with no fleet simply fails to match.
			if (getName().equals(all[i].getFleet()))
			{
				list.add(all[i]);
			}
		}
		return list.isEmpty() ? null : list.toArray(new CraftDelegate[list.size()]);
	}

	/**
	 * The craft whose colony module settles the poorest planets, or null when none has one.
	 */
	@Override
	public CraftDelegate getBestColonyCraft() throws ApplicationError
	{
		CraftDelegate[] crafts = getCrafts();
		CraftDelegate best = null;
		double bestRating = 0;
		for (int i = 0; crafts != null && i < crafts.length; i++)
		{
			Special module = (crafts[i].getCraftValue().getSpecials() == null) ? null : crafts[i].getCraftValue().getSpecials().getBestCanColonise();
			// A lower rating wins, as it fits planets of less terraforming; strict less-than keeps
			// the first on a tie. For ratings 3, 1, 1 the second craft is chosen.
			if (module != null && (best == null || module.getCanColoniseRating() < bestRating))
			{
				best = crafts[i];
				bestRating = module.getCanColoniseRating();
			}
		}
		return best;
	}

	@Override
	public String getImage() throws ApplicationError
	{
		CraftDelegate[] crafts = getCrafts();
		PlayerDelegate owner = getOwnerDelegate();
		// With no cached crafts, the owner's name takes the place of the origin and the hull is
		// null.
		return (crafts != null) ? crafts[0].getImage() : CraftGraphicsWrapper.getSmallImage(getOwner(), null, (owner == null) ? null : owner.getColor());
	}

	@Override
	public Size getImageSize() throws ApplicationError
	{
		CraftDelegate[] crafts = getCrafts();
		// Without cached crafts, the default hull's size is used, matching getImage.
		return (crafts != null) ? crafts[0].getImageSize() : GraphicsFactory.getRaceGraphicsList().getDefaultHullGraphics().getSize();
	}
}
