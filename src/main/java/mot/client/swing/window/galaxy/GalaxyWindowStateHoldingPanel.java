package mot.client.swing.window.galaxy;

import mot.common.util.ApplicationError;

/**
 * A panel of the galaxy window's context area that keeps state while it is shown.
 */
public interface GalaxyWindowStateHoldingPanel
{
	/**
	 * Drops what the panel shows before another panel takes its place.
	 */
	void clearState() throws ApplicationError;

	/**
	 * Called every tick of the main window's timer while the panel is shown.
	 */
	void handleTick() throws ApplicationError;
}
