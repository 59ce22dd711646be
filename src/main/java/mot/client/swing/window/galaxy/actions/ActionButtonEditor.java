package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.lang.L;

/**
 * Opens the editor: not in this version, so the button is off.
 */
public class ActionButtonEditor extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonEditor(GalaxyWindowListener listener)
	{
		super(L.editorButton);
		setEnabled(false);
		setToolTipText(L.notAvailable);
	}
}
