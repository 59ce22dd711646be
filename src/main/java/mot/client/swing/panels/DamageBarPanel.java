package mot.client.swing.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A bar of a fixed height filled to a fraction (0 to 1) in the bar colour.
 */
public class DamageBarPanel extends JComponent
{
	private double damage;

	private final Color barColour;

	private final Color backgroundColour;

	/**
	 * Constructor.
	 */
	public DamageBarPanel(double damage, int height, Color barColour, Color backgroundColour)
	{
		this.damage = damage;
		this.barColour = barColour;
		this.backgroundColour = backgroundColour;
		// The height is fixed by the minimum, preferred and maximum sizes, while the width may
		// stretch.
		setMinimumSize(new Dimension(10, height));
		setPreferredSize(new Dimension(100, height));
		setMaximumSize(new Dimension(Integer.MAX_VALUE, height));
	}

	/**
	 * Sets the filled fraction (0 to 1).
	 */
	public void setDamagePercent(double damage)
	{
		this.damage = damage;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		g.setColor(backgroundColour);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(barColour);
		// Damage is clamped to 0..1, so 1.5 fills the bar and -0.2 fills none. A width of 200 at
		// 0.37 fills 74 pixels.
		g.fillRect(0, 0, (int)(getWidth() * Math.max(0, Math.min(1, damage))), getHeight());
	}
}
