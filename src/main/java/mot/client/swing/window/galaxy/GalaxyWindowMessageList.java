package mot.client.swing.window.galaxy;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.LinkedList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.window.main.MainWindowMessage;

/**
 * The message list below the galaxy map: the tip shown (a tutorial step) above the latest
 * messages, newest first, each with the date it came.
 */
public class GalaxyWindowMessageList extends JPanel
{
	/**
	 * Only the newest 4 messages are kept.
	 */
	private static final int MAX_MESSAGES = 4;

	private final JPanel tipPanel = new JPanel(new BorderLayout());

	private final JPanel messagePanel = new JPanel(new GridLayout(0, 1));

	private final LinkedList<MainWindowMessage> messages = new LinkedList<MainWindowMessage>();

	private MainWindowMessage tip;

	/**
	 * Constructor.
	 */
	public GalaxyWindowMessageList()
	{
		super(new BorderLayout());
		add(tipPanel, BorderLayout.NORTH);
		add(messagePanel);
	}

	/**
	 * Adds the message at the top of the list; the oldest beyond the list's length go.
	 * 
	 * @param important True to show the message in bold.
	 */
	public void showMessage(String text, boolean important)
	{
		// Each message starts with the date it came, as "date: text".
		JLabel label = new JLabel(DeligateCacheManager.getDate() + ": " + text);
		label.setFont(label.getFont().deriveFont(important ? Font.BOLD : Font.PLAIN));
		messages.addFirst(new MainWindowMessage(label));
		if (messages.size() > MAX_MESSAGES)
		{
			// At most one message is over the limit after each add, so dropping one is enough.
			messages.removeLast();
		}
		// The panel is rebuilt from the list, newest on top.
		messagePanel.removeAll();
		for (MainWindowMessage m : messages)
		{
			messagePanel.add(m.getComponent());
		}
		revalidate();
		repaint();
	}

	/**
	 * Shows the tip in place of the one shown.
	 */
	public void showTipMessage(MainWindowMessage message)
	{
		// Only one tip is shown at a time; the new one replaces the old.
		tip = message;
		tipPanel.removeAll();
		tipPanel.add(message.getComponent());
		revalidate();
		repaint();
	}

	/**
	 * The tip shown, or null.
	 */
	public MainWindowMessage getTipMessage()
	{
		return tip;
	}

	/**
	 * Takes the tip away.
	 */
	public void removeTipMessage()
	{
		tip = null;
		tipPanel.removeAll();
		revalidate();
		repaint();
	}
}
