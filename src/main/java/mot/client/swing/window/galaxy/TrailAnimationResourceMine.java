package mot.client.swing.window.galaxy;

import java.awt.Graphics2D;

import mot.client.animation.GalaxyAnimation;
import mot.client.deligates.PlayerDelegate;
import mot.common.util.ApplicationError;

/**
 * The trail of resources from a mining colony to the planet that owns it, in the owner's colour.
 */
public class TrailAnimationResourceMine extends GalaxyAnimation
{
	/**
	 * Dash length given to paintTrail. The warp trail uses 6.
	 */
	private static final int DASH = 3;

	private final GalaxyMapPlanet miningColony;
	private final GalaxyMapPlanet ownerPlanet;

	/**
	 * Constructor.
	 * 
	 * @param panel the map drawn on
	 */
	public TrailAnimationResourceMine(GalaxyMapPlanet miningColony, GalaxyMapPlanet ownerPlanet, GalaxyMapPanel panel)
	{
		this.miningColony = miningColony;
		this.ownerPlanet = ownerPlanet;
	}

	/**
	 * True once the owner planet has lost its mining colony.
	 */
	@Override
	public boolean isComplete()
	{
		// The animation ends as soon as the owner planet has no mining colony.
		return !ownerPlanet.getPlanet().hasMiningColony();
	}

	/**
	 * Draws the trail, moving towards the owner planet.
	 */
	@Override
	public void paint(Graphics2D g) throws ApplicationError
	{
		PlayerDelegate owner = ownerPlanet.getPlanet().getOwner();
		// An unowned planet draws nothing, but the animation lasts until isComplete.
		if (owner != null)
		{
			paintTrail(g, miningColony.getCenterLocation(), ownerPlanet.getCenterLocation(), owner.getColor().getColor(), DASH);
		}
	}
}
