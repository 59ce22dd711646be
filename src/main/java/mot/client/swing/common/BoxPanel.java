package mot.client.swing.common;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A transparent panel laying its children in a line (BoxLayout).
 */
public class BoxPanel extends JPanel
{
	/**
	 * Children one below the other.
	 */
	public BoxPanel()
	{
		// Y_AXIS stacks the children top to bottom.
		this(BoxLayout.Y_AXIS);
	}

	/**
	 * Children along the BoxLayout axis.
	 */
	public BoxPanel(int axis)
	{
		setLayout(new BoxLayout(this, axis));
		// Transparent, so the parent's background shows through.
		setOpaque(false);
	}
}
