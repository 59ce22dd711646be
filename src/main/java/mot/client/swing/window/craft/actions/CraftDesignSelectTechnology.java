package mot.client.swing.window.craft.actions;

import mot.client.swing.buttons.MotClickTechnologyLabelAction;
import mot.client.swing.window.craft.CraftDesignWindow;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;

/**
 * A click on a part in the picture of the design selects that part for the remove, plus and minus
 * buttons.
 */
public class CraftDesignSelectTechnology extends MotClickTechnologyLabelAction
{
	private final CraftDesignWindow window;

	/**
	 * Constructor.
	 */
	public CraftDesignSelectTechnology(CraftDesignWindow window)
	{
		this.window = window;
	}

	@Override
	protected void onTechnologyClicked(Technology technology) throws ApplicationError
	{
		window.setSelection(technology);
		// The same design is recalculated so that the view follows the new selection.
		window.calculate(window.getDesign());
	}
}
