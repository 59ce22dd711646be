package mot.client.swing.window.main;

import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * An action run on a condition, such as the player confirming a dialog.
 */
public interface MotConditionalAction
{
	/**
	 * Runs the action.
	 */
	void execute() throws ApplicationError, ValidationError;
}
