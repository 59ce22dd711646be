package mot.client.deligates.mot;

import java.util.ArrayList;

import mot.client.bean.CraftGraphicsWrapper;
import mot.client.deligates.CraftDelegate;
import mot.client.deligates.FleetDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.bean.CraftGraphics;
import mot.common.bean.Size;
import mot.common.designs.CraftDesign;
import mot.common.factory.GraphicsFactory;
import mot.common.technology.Special;
import mot.common.util.ApplicationError;
import mot.common.vo.CraftVO;
import mot.common.vo.MoveableOwnedObjectVO;

/**
 * A craft as the client sees it, over its CraftVO. It is drawn with its origin race's picture of
 * its hull, in its owner's colour.
 */
public class MotCraftDelegate extends MotMoveableOwnedObjectDelegate implements CraftDelegate
{
	/**
	 * Replaced whole by update, so every getter reads the newest value object.
	 */
	private CraftVO value;

	/**
	 * Constructor.
	 */
	public MotCraftDelegate(CraftVO value)
	{
		this.value = value;
	}

	/**
	 * Takes the newer value object.
	 */
	public void update(CraftVO craft)
	{
		value = craft;
	}

	@Override
	public MoveableOwnedObjectVO getMoveableOwnedObjectVO()
	{
		return value;
	}

	@Override
	public CraftVO getCraftValue()
	{
		return value;
	}

	@Override
	public double getDamageAsPercent()
	{
		// Gives the damage as the value object holds it, with no scaling here.
		return value.getDamage();
	}

	/**
	 * The build quality of its design for the local player's crafts; other crafts count as built
	 * whole.
	 */
	@Override
	public double getBuildQualityAsPercent() throws ApplicationError
	{
		PlayerDelegate owner = getOwnerDelegate();
		// An uncached owner, another player's craft, or a craft without a design all give 1.
		return (owner instanceof UserPlayerDelegate && value.getDesign() != null) ? ((UserPlayerDelegate)owner).getBuildQuality(value.getDesign().getName()) : 1;
	}

	@Override
	public String getOrigin()
	{
		return value.getOrigin();
	}

	@Override
	public PlayerDelegate getOriginDelegate()
	{
		// Null when the origin player is not cached.
		return DeligateCacheManager.getPlayer(value.getOrigin());
	}

	@Override
	public String getFleet()
	{
		return value.getFleet();
	}

	@Override
	public FleetDelegate getFleetDelegate()
	{
		// The name must map to a fleet in the cache, or the cast throws. An uncached name gives
		// null.
		return (value.getFleet() == null) ? null : (FleetDelegate)DeligateCacheManager.getMoo(value.getFleet());
	}

	@Override
	public CraftDesign getCraftDesign()
	{
		return value.getDesign();
	}

	@Override
	public CraftGraphics getCraftGraphics() throws ApplicationError
	{
		// Keyed by origin and hull name. The owner only sets the colour, in getImage.
		return GraphicsFactory.getRaceGraphicsList().getHullGraphics(value.getOrigin(), value.getHull().getName());
	}

	@Override
	public int getMaintenanceCost()
	{
		return value.getMaintenanceCost();
	}

	/**
	 * True when the craft's best colony module can settle the planet, and nobody owns it.
	 */
	@Override
	public boolean canColonise(PlanetDelegate planet) throws ApplicationError
	{
		// The module fits when its rating is at most the planet's terraforming: rating 2 fits
		// terraforming 2 or 3, not 1.
		Special module = (value.getSpecials() == null) ? null : value.getSpecials().getBestCanColonise();
		return (module != null) && !planet.hasOwner() && module.getCanColoniseRating() <= planet.getTeraforming();
	}

	/**
	 * The planets the craft can colonise, only those of visible solar systems when visable is set;
	 * null when none.
	 */
	@Override
	public PlanetDelegate[] getColonisablePlanets(PlanetDelegate[] planets, boolean visable) throws ApplicationError
	{
		ArrayList<PlanetDelegate> list = new ArrayList<PlanetDelegate>();
		// A null array, like no match, gives null.
		for (int i = 0; planets != null && i < planets.length; i++)
		{
			// The solar system is asked only after canColonise passes. With visable set, it must
			// not be null.
			if (canColonise(planets[i]) && (!visable || planets[i].getSolarSystem().isVisible()))
			{
				list.add(planets[i]);
			}
		}
		return list.isEmpty() ? null : list.toArray(new PlanetDelegate[list.size()]);
	}

	@Override
	public String getImage() throws ApplicationError
	{
		PlayerDelegate owner = getOwnerDelegate();
		// With no cached owner, a null colour is passed.
		return CraftGraphicsWrapper.getSmallImage(value.getOrigin(), value.getHull().getName(), (owner == null) ? null : owner.getColor());
	}

	@Override
	public Size getImageSize() throws ApplicationError
	{
		// Taken from the same origin and hull picture as getCraftGraphics.
		return getCraftGraphics().getSize();
	}
}
