package mot.client.swing.technology;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mot.client.swing.labels.HtmlLabel;

/**
 * A grid of a technology's properties: one row per property, its name beside its value.
 */
public class TechnologyDetailsGrid extends JPanel
{
	private final JPanel grid = new JPanel(new GridBagLayout());

	/**
	 * Constructor of an empty grid.
	 */
	public TechnologyDetailsGrid()
	{
		super(new BorderLayout());
		grid.setBackground(Color.GRAY);
		// Cells leave a gap only above them, so this grey line closes the last row.
		grid.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
		add(grid, BorderLayout.NORTH);
	}

	/**
	 * Adds a row; a null value shows as "-".
	 */
	public void addRow(String name, Object value)
	{
		JLabel nameLabel = new JLabel(name);
		nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD));
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		// The 1-pixel insets leave grey lines between cells; the value cell also leaves one on its
		// right.
		c.insets = new Insets(1, 1, 0, 0);
		grid.add(cell(nameLabel), c);
		// Only the value column takes extra width.
		c.weightx = 1;
		c.insets = new Insets(1, 1, 0, 1);
		// REMAINDER ends the row, so the next addRow starts a new line.
		c.gridwidth = GridBagConstraints.REMAINDER;
		// The value goes in an HtmlLabel, so HTML markup, such as the description's style, takes
		// effect.
		grid.add(cell(new HtmlLabel((value == null) ? "-" : value.toString(), JLabel.LEFT)), c);
	}

	private static JLabel cell(JLabel label)
	{
		label.setOpaque(true);
		label.setBackground(Color.WHITE);
		label.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		return label;
	}
}
