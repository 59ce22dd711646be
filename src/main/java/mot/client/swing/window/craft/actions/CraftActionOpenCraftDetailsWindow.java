/*
 * A button that opens a new details window for its craft, using the window it sits in as parent
 * and that window's owner as the player.
 */
package mot.client.swing.window.craft.actions;

import mot.client.deligates.CraftDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.craft.CraftDetailsWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Opens the details of the craft.
 */
public class CraftActionOpenCraftDetailsWindow extends MotButton
{
	private final MotInternalWindow window;

	private final CraftDelegate craft;

	/**
	 * Constructor.
	 */
	public CraftActionOpenCraftDetailsWindow(MotInternalWindow window, CraftDelegate craft)
	{
		super(L.DETAILS);
		this.window = window;
		this.craft = craft;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// Each click creates another window; nothing checks whether one is already open.
		new CraftDetailsWindow(window, window.getOwner(), craft);
	}
}
