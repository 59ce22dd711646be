package mot.client.tutorials;

import javax.swing.JComponent;

import mot.client.swing.window.main.MainWindowMessage;

/**
 * A message-list entry showing a tutorial tip; while it is the list's tip, the tutorial is open.
 */
public class MainWindowMessageTutorial extends MainWindowMessage
{
	/**
	 * The tutorial behind this entry. It is set once and kept for the entry's life.
	 */
	private final Tutorial tutorial;

	/**
	 * Constructor.
	 */
	public MainWindowMessageTutorial(JComponent component, Tutorial tutorial)
	{
		super(component);
		this.tutorial = tutorial;
	}

	/**
	 * Access method.
	 */
	public Tutorial getTutorial()
	{
		return tutorial;
	}
}
