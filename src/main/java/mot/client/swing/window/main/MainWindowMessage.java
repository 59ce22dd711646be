package mot.client.swing.window.main;

import javax.swing.JComponent;

/**
 * One entry of a message list: a message shown as a component.
 */
public class MainWindowMessage
{
	/**
	 * The component is held as given and is what shows as the message.
	 */
	private final JComponent component;

	/**
	 * Constructor.
	 */
	public MainWindowMessage(JComponent component)
	{
		this.component = component;
	}

	/**
	 * Access method.
	 */
	public JComponent getComponent()
	{
		return component;
	}
}
