package mot.client.swing.common;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A component with empty space around it, or an empty spacer.
 */
public class PadPanel extends JPanel
{
	/**
	 * An empty spacer pad pixels wide and high.
	 */
	public PadPanel(int pad)
	{
		// With no component, BorderLayout's size is just the insets, so bottom and right alone
		// give a pad by pad spacer.
		this(null, 0, 0, pad, pad);
	}

	/**
	 * The component with 5 pixels around it.
	 */
	public PadPanel(Component component)
	{
		this(component, 5);
	}

	/**
	 * The component with pad pixels around it.
	 */
	public PadPanel(Component component, int pad)
	{
		this(component, pad, pad, pad, pad);
	}

	/**
	 * The component with horizontal pixels left and right of it and vertical pixels above and
	 * below.
	 */
	public PadPanel(Component component, int horizontal, int vertical)
	{
		// EmptyBorder takes top, left, bottom, right, so vertical comes first and horizontal
		// second.
		this(component, vertical, horizontal, vertical, horizontal);
	}

	/**
	 * The component with the given space on each side.
	 */
	public PadPanel(Component component, int top, int left, int bottom, int right)
	{
		super(new BorderLayout());
		// Transparent so the parent's background shows through the padding.
		setOpaque(false);
		setBorder(new EmptyBorder(top, left, bottom, right));
		if (component != null)
		{
			add(component, BorderLayout.CENTER);
		}
	}
}
