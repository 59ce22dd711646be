package mot.client.swing.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

/**
 * A key listener pressing its button when Enter is pressed.
 */
public class DefaultButtonListener extends KeyAdapter
{
	private final AbstractButton button;

	/**
	 * Constructor.
	 */
	public DefaultButtonListener(AbstractButton button)
	{
		this.button = button;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// Only Enter acts, on key press.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// doClick fires the action listeners like a real click, so a MotButton's tutorial
			// check and error reporting apply.
			button.doClick();
		}
	}
}
