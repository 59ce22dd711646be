package mot.client.swing.window.solarsystem.actions;

import mot.common.designs.ProjectDesign;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Told when the player picks a project (or craft design) in a list.
 */
public interface ProjectChangeListener
{
	/**
	 * The design now selected.
	 */
	void changeDesignsSelection(ProjectDesign design) throws ApplicationError, ValidationError;
}
