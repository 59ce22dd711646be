package mot.client.swing.window.galaxy;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mot.common.util.ApplicationError;

/**
 * A titled column of buttons in the galaxy window's context area; the subclasses add the buttons.
 */
public class GalaxyWindowButtonMenu extends JPanel
{
	/**
	 * Constructor.
	 * 
	 * @param id The menu's name ("File", "Empire").
	 */
	public GalaxyWindowButtonMenu(GalaxyWindowListener listener, GalaxyWindowContextPanel parent, String id, String title) throws ApplicationError
	{
		// A single column; rows are added as the subclasses add buttons, 2 pixels apart.
		super(new GridLayout(0, 1, 2, 2));
		// The id becomes the panel's component name; the title is what the player sees.
		setName(id);
		setBorder(BorderFactory.createTitledBorder(title));
	}
}
