package mot.client.swing.window.galaxy;

import java.awt.Graphics2D;

import mot.client.actions.ActiveRectangle;
import mot.client.animation.GalaxyAnimation;
import mot.common.util.ApplicationError;

/**
 * The trail from a craft under way to its destination, in its owner's colour.
 */
public class TrailAnimationWarp extends GalaxyAnimation
{
	private static final int DASH = 6;

	private final GalaxyMapMoo from;
	private final ActiveRectangle to;

	/**
	 * Constructor.
	 * 
	 * @param to the destination's marker, or null when it is not on the map
	 * @param panel the map drawn on
	 */
	public TrailAnimationWarp(GalaxyMapMoo from, ActiveRectangle to, GalaxyMapPanel panel)
	{
		this.from = from;
		this.to = to;
	}

	/**
	 * True when the craft has arrived or its destination is not on the map.
	 */
	@Override
	public boolean isComplete()
	{
		// Without a destination on the map the trail is complete at once. Otherwise it ends when
		// the craft no longer has a navigator.
		return (to == null) || !from.getMoo().hasNavigator();
	}

	/**
	 * Draws the trail, moving towards the destination.
	 */
	@Override
	public void paint(Graphics2D g) throws ApplicationError
	{
		if (to != null)
		{
			paintTrail(g, from.getCenterLocation(), to.getCenterLocation(), from.getMoo().getOwnerDelegate().getColor().getColor(), DASH);
		}
	}

	/**
	 * True when this trail runs from the marker's place to the target.
	 */
	public boolean joins(GalaxyMapMoo moo, ActiveRectangle target)
	{
		// The target is compared by identity, but the craft by its marker's position. A new marker
		// at the same place therefore matches this trail.
		return (to == target) && (from.getLeft() == moo.getLeft()) && (from.getTop() == moo.getTop());
	}
}
