/*
 * A button that hands the window's current selection to modifyDesign with false, the same call the
 * remove button makes, to take one away.
 */
package mot.client.swing.window.craft.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.craft.CraftDesignWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Removes one of the selected weapon.
 */
public class CraftDesignButtonMinus extends MotButton
{
	private final CraftDesignWindow window;

	/**
	 * Constructor.
	 */
	public CraftDesignButtonMinus(CraftDesignWindow window)
	{
		super(L.minusTechnology);
		this.window = window;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		window.modifyDesign(window.getSelection(), false);
	}
}
