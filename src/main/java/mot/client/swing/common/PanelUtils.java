package mot.client.swing.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mot.common.bean.Rectangle;
import mot.common.bean.Size;

/**
 * Static helpers for building panels.
 */
public class PanelUtils
{
	/**
	 * Fixes the minimum, preferred and maximum size of the component.
	 */
	public static void setTheBloodySize(Component component, int width, int height)
	{
		// All three sizes are set so that layouts honouring either the minimum or the maximum can
		// neither stretch nor shrink the component.
		Dimension d = new Dimension(width, height);
		component.setMinimumSize(d);
		component.setPreferredSize(d);
		component.setMaximumSize(d);
	}

	/**
	 * Fixes the minimum, preferred and maximum size of the component.
	 */
	public static void setTheBloodySize(Component component, Size size)
	{
		// Size's x is the width and y the height.
		setTheBloodySize(component, size.getX(), size.getY());
	}

	/**
	 * The AWT rectangle as a game rectangle.
	 */
	public static Rectangle tooRectangle(java.awt.Rectangle r)
	{
		return new Rectangle(r.x, r.y, r.width, r.height);
	}

	/**
	 * An area of the component in screen coordinates.
	 */
	public static Rectangle tooOnScreen(Rectangle area, Component component)
	{
		// Throws IllegalComponentStateException unless the component is showing. For example, a
		// component at (100, 50) on screen and an area at (10, 20) give (110, 70).
		Point p = component.getLocationOnScreen();
		return new Rectangle(p.x + area.getLeft(), p.y + area.getTop(), area.getWidth(), area.getHeight());
	}

	/**
	 * A plain label.
	 */
	public static JLabel createLabel(String text)
	{
		return new MotLabel(text);
	}

	/**
	 * A button calling the listener.
	 */
	public static Component createButton(String text, ActionListener listener)
	{
		JButton button = new JButton(text);
		button.addActionListener(listener);
		return button;
	}

	/**
	 * The two components, one above the other; the lower one takes the spare space.
	 */
	public static JComponent createComponentStack(Component top, Component bottom)
	{
		// Leaves a gap of 2 pixels between the two components.
		JPanel panel = new JPanel(new BorderLayout(0, 2));
		panel.setOpaque(false);
		// NORTH keeps top at its preferred height; CENTER gives bottom all the rest.
		panel.add(top, BorderLayout.NORTH);
		panel.add(bottom, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * A control with its name above it.
	 */
	public static JComponent createNamedControlV(String name, Component control)
	{
		return createComponentStack(createLabel(name), control);
	}
}
