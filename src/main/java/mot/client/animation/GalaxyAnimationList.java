package mot.client.animation;

import java.util.ArrayList;

import mot.client.actions.ActiveRectangle;
import mot.client.swing.window.galaxy.GalaxyMapMoo;
import mot.client.swing.window.galaxy.TrailAnimationWarp;

/**
 * The animations on the galaxy map.
 */
public class GalaxyAnimationList
{
	private final ArrayList<GalaxyAnimation> animations = new ArrayList<GalaxyAnimation>();

	/**
	 * The animations, or null when there are none.
	 */
	public GalaxyAnimation[] getAll()
	{
		// This returns null rather than an empty array, so callers must check. The copy lets the
		// list change while callers walk the array.
		return animations.isEmpty() ? null : animations.toArray(new GalaxyAnimation[animations.size()]);
	}

	/**
	 * Adds an animation.
	 */
	public void add(GalaxyAnimation animation)
	{
		animations.add(animation);
	}

	/**
	 * Removes an animation.
	 */
	public void remove(GalaxyAnimation animation)
	{
		// This removes the first equal entry only.
		animations.remove(animation);
	}

	/**
	 * Removes every animation.
	 */
	public void removeAll()
	{
		animations.clear();
	}

	/**
	 * True when a warp trail already runs from the craft marker's place to the target, so that
	 * craft stacked together with one destination share one trail.
	 */
	public boolean containsTrailAnimation(GalaxyMapMoo from, ActiveRectangle to)
	{
		for (GalaxyAnimation a : animations)
		{
			// Only warp trails count; other animations never block a new trail.
			if ((a instanceof TrailAnimationWarp) && ((TrailAnimationWarp)a).joins(from, to))
			{
				return true;
			}
		}
		return false;
	}
}
