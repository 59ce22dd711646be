package mot.client.actions;

import java.util.List;

import mot.client.swing.window.galaxy.GalaxyMapMoo;

/**
 * Chooses which of the overlapping rectangles under a point a click hits: the one drawn last (the
 * highest index, so the one on top), passing over craft markers hidden behind their stack's
 * leader.
 */
public class IndexedSelectionPolicy
{
	/**
	 * The rectangle the point hits, or null.
	 */
	public ActiveRectangle select(List<ActiveRectangle> objects, int x, int y)
	{
		ActiveRectangle hidden = null;
		// The scan runs from the end, so the object drawn last, on top, is tested first.
		for (int i = objects.size() - 1; i >= 0; i--)
		{
			ActiveRectangle ar = objects.get(i);
			if (ar.contains(x, y))
			{
				if (!(ar instanceof GalaxyMapMoo) || ((GalaxyMapMoo)ar).isVisible())
				{
					return ar;
				}
				// When only hidden markers lie under the point, the topmost of them is returned.
				if (hidden == null)
				{
					hidden = ar;
				}
			}
		}
		return hidden;
	}
}
