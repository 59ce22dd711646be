/*
 * A button that clears the window's design before hiding it, so code that reads the design after
 * the window closes gets null.
 */
package mot.client.swing.window.craft.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.craft.CraftDesignWindow;
import mot.common.lang.L;

/**
 * Closes the designer, dropping the design.
 */
public class CraftDesignButtonCancel extends MotButton
{
	private final CraftDesignWindow window;

	/**
	 * Constructor.
	 */
	public CraftDesignButtonCancel(CraftDesignWindow window)
	{
		super(L.CANCEL);
		this.window = window;
	}

	@Override
	protected void doAction()
	{
		// Must run before hide so the design is already gone when the window closes.
		window.setDesign(null);
		window.hide();
	}
}
