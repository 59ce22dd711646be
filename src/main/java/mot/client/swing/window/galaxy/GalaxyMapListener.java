package mot.client.swing.window.galaxy;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import mot.client.deligates.NamedObjectDelegate;

/**
 * Listens to the mouse on the galaxy map and knows what is selected.
 */
public interface GalaxyMapListener extends MouseListener, MouseMotionListener
{
	/**
	 * The selected object, or null.
	 */
	NamedObjectDelegate getSelection();
}
