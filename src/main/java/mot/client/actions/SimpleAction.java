package mot.client.actions;

import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * An action run when something, such as a picture, is clicked.
 */
public interface SimpleAction
{
	/**
	 * Runs the action.
	 */
	void select() throws ApplicationError, ValidationError;
}
