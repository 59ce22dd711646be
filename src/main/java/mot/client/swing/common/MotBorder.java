package mot.client.swing.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A component in a thin frame, with a title when given.
 */
public class MotBorder extends JPanel
{
	/**
	 * The component in a frame.
	 */
	public MotBorder(Component component)
	{
		this(component, null);
	}

	/**
	 * The component in a frame titled title.
	 */
	public MotBorder(Component component, String title)
	{
		super(new BorderLayout());
		// Transparent, so only the frame is drawn over the parent.
		setOpaque(false);
		// A plain grey line, or that line with the title set into it.
		setBorder((title == null) ? BorderFactory.createLineBorder(Color.GRAY)
				: BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.GRAY), title));
		// The component fills the whole frame.
		add(component, BorderLayout.CENTER);
	}
}
