/*
 * A button that opens a new internal window holding the technology dictionary for the local
 * player. It reaches that player through the galaxy window listener given at construction.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.client.swing.window.tech.TechnologyDictionaryPanel;
import mot.common.lang.L;
import mot.common.util.ApplicationError;

/**
 * Opens the dictionary of every technology of the game.
 */
public class ActionButtonEditor extends MotButton
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public ActionButtonEditor(GalaxyWindowListener listener)
	{
		super(L.editorButton);
		this.listener = listener;
	}

	@Override
	protected void doAction() throws ApplicationError
	{
		// Each press builds a new window rather than reusing one, and the player is read from the
		// listener at that moment.
		MotInternalWindow window = new MotInternalWindow(listener.getOwner(), null, L.editorButton, null);
		window.getContentPane().add(window.wrapContent(new TechnologyDictionaryPanel(listener.getOwner())));
		window.show();
	}
}
