package mot.client.swing.labels;

import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Told when the player clicks a technology label.
 */
public interface TechnologyLabelClickListener
{
	/**
	 * The player clicked the label showing this technology.
	 */
	void technologyClicked(Technology technology) throws ApplicationError, ValidationError;
}
