package mot.client.swing.window.galaxy;

import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Told once, on the galaxy map's next paint, that the map is now showing.
 */
public interface WindowShowingNotification
{
	/**
	 * The map is now showing.
	 */
	void nowShowingNotification() throws ApplicationError, ValidationError;
}
