package mot.client.swing.window.tech;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;

/**
 * Tells the player of a technology it has newly got, by research or otherwise (salvage, spies);
 * it shows itself.
 */
public class TechnologyDiscoveredWindow extends MotInternalWindow
{
	/**
	 * Constructor.
	 * 
	 * @param researched True when the player's research found it.
	 */
	public TechnologyDiscoveredWindow(UserPlayerDelegate owner, Technology discovered, boolean researched) throws ApplicationError
	{
		// There is no parent window. The title needs the technology's name, so discovered must not
		// be null.
		super(owner, null, L.technologyDiscoveredTitle + ": " + discovered.getName(), null);
		JPanel buttons = new JPanel();
		buttons.add(new CloseButton(L.CLOSE, this));
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(new TechnologyDiscoveredPanel(owner, discovered, researched));
		content.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(wrapContent(content));
		show();
	}
}
