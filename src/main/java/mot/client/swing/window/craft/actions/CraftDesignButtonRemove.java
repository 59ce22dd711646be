package mot.client.swing.window.craft.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.craft.CraftDesignWindow;
import mot.common.lang.L;
import mot.common.technology.Hull;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Removes the selected part from the design; the hull stays (another hull replaces it).
 */
public class CraftDesignButtonRemove extends MotButton
{
	private final CraftDesignWindow window;

	/**
	 * Constructor.
	 */
	public CraftDesignButtonRemove(CraftDesignWindow window)
	{
		super(L.removeTechnology);
		this.window = window;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// The hull is never taken out, as another hull replaces it. Any other part goes through
		// the same call as minus.
		if (!(window.getSelection() instanceof Hull))
		{
			window.modifyDesign(window.getSelection(), false);
		}
	}
}
