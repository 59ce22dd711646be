package mot.client.swing.window.common.actions;

import mot.client.deligates.PlayerDelegate;

/**
 * An updatable container that shows one player at a time.
 */
public interface UpdatablePlayerContainer extends UpdatableContainer
{
	/**
	 * The player now shown, or null.
	 */
	PlayerDelegate getSelectedPlayer();
}
