package mot.client.swing.window.common.actions;

import mot.common.util.ApplicationError;

/**
 * A window or panel that shows its data again when told.
 */
public interface UpdatableContainer
{
	/**
	 * Shows the current data again.
	 */
	void update() throws ApplicationError;
}
