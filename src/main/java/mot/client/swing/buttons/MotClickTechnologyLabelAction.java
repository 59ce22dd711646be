package mot.client.swing.buttons;

import mot.client.swing.labels.TechnologyLabelClickListener;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * The action of a click on a technology label. Subclasses override the hook under two names, so
 * they are chained: onTechnologyClicked runs clickTechnology.
 */
public abstract class MotClickTechnologyLabelAction implements TechnologyLabelClickListener
{
	@Override
	public void technologyClicked(Technology technology) throws ApplicationError, ValidationError
	{
		// This is the listener's entry point. An override of onTechnologyClicked that does not
		// call super never reaches clickTechnology.
		onTechnologyClicked(technology);
	}

	/**
	 * The action of the click; by default it runs clickTechnology.
	 */
	protected void onTechnologyClicked(Technology technology) throws ApplicationError, ValidationError
	{
		// Subclasses override one hook or the other; both are empty chains until overridden.
		clickTechnology(technology);
	}

	/**
	 * The action of the click; nothing by default.
	 */
	protected void clickTechnology(Technology technology) throws ApplicationError, ValidationError
	{
	}
}
