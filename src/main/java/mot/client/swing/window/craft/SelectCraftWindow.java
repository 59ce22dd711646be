package mot.client.swing.window.craft;

import java.awt.Color;

import javax.swing.JPanel;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Lets the player pick one of the crafts: each row has a select button. The caller waits until
 * the window is closed and reads craft (null when none was picked).
 */
public class SelectCraftWindow extends CraftListWindow
{
	/** The craft picked, or null. */
	public CraftDelegate craft;

	/**
	 * Constructor: shows the window, titled with the message.
	 */
	public SelectCraftWindow(UserPlayerDelegate owner, MotInternalWindow parent, CraftDelegate[] crafts, String message) throws ApplicationError,
			ValidationError
	{
		// The base constructor shows the window and returns; the caller waits with
		// waitUntilClosed.
		super(message, parent, owner, crafts, null);
	}

	@Override
	protected JPanel createRowPanel(MoveableOwnedObjectDelegate m, Color backcolor)
	{
		JPanel panel = new JPanel();
		panel.setOpaque(backcolor != null);
		panel.setBackground(backcolor);
		panel.add(new MotButton(L.selectButtonText)
		{
			@Override
			protected void doAction()
			{
				// m is one of the crafts passed in, so the cast holds.
				craft = (CraftDelegate)m;
				// Hiding ends the caller's wait; craft is already set by then.
				SelectCraftWindow.this.hide();
			}
		});
		return panel;
	}
}
