package mot.client.swing.buttons;

import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * What a yes or no button does when pressed, e.g. the answer to another race's proposal.
 */
public interface MotAction
{
	/**
	 * Carries out the action.
	 */
	void execute() throws ApplicationError, ValidationError;
}
