package mot.client.swing.tables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A table of one technology's properties: a header row of their names above a row of values.
 */
public class TechnologyTablePanel extends JPanel
{
	/**
	 * Constructor; one value per header, a null value shown as "-".
	 */
	public TechnologyTablePanel(String[] headers, Object... values)
	{
		super(new BorderLayout());
		// With rows set, GridLayout takes the column count from the number of cells. One value per
		// header is needed, or the header row no longer lines up. The 1-pixel gaps let the grey
		// background show as grid lines.
		JPanel grid = new JPanel(new GridLayout(2, headers.length, 1, 1));
		grid.setBackground(Color.GRAY);
		grid.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		for (String header : headers)
		{
			JLabel cell = cell(header, Color.LIGHT_GRAY);
			cell.setFont(cell.getFont().deriveFont(Font.BOLD));
			grid.add(cell);
		}
		for (Object value : values)
		{
			grid.add(cell((value == null) ? "-" : value.toString(), Color.WHITE));
		}
		// In NORTH the grid keeps its preferred height instead of stretching.
		add(grid, BorderLayout.NORTH);
	}

	private static JLabel cell(String text, Color background)
	{
		JLabel label = new JLabel(text, JLabel.CENTER);
		label.setOpaque(true);
		label.setBackground(background);
		label.setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
		return label;
	}
}
