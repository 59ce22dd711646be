/*
 * A button that only hides the window, leaving the design set for whatever reads it once the
 * window closes.
 */
package mot.client.swing.window.craft.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.craft.CraftDesignWindow;
import mot.common.lang.L;

/**
 * Closes the designer, keeping the design.
 */
public class CraftDesignButtonClose extends MotButton
{
	private final CraftDesignWindow window;

	/**
	 * Constructor.
	 */
	public CraftDesignButtonClose(CraftDesignWindow window)
	{
		super(L.CLOSE);
		this.window = window;
	}

	@Override
	protected void doAction()
	{
		window.hide();
	}
}
