package mot.client.swing.common;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A transparent panel placing its children left to right in rows of a number of columns; newLine
 * starts the next row early and setBottom closes the layout, keeping the rows at the top left.
 */
public class SpringPanel extends JPanel
{
	private final int columns;

	private int row;

	private int column;

	/**
	 * Constructor.
	 */
	public SpringPanel(int columns)
	{
		super(new GridBagLayout());
		this.columns = columns;
		setOpaque(false);
	}

	@Override
	protected void addImpl(Component component, Object constraints, int index)
	{
		// Only components added without constraints are placed and counted; explicit constraints,
		// such as the filler in setBottom, leave row and column as they are.
		if (constraints == null)
		{
			// Rows wrap when the next component is added. With 2 columns, the third component goes
			// to row 1, column 0.
			if (column >= columns)
			{
				newLine();
			}
			constraints = new GridBagConstraints(column++, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(2, 2, 2, 2), 0, 0);
		}
		super.addImpl(component, constraints, index);
	}

	/**
	 * Starts a new row unless the current one is empty.
	 */
	public void newLine()
	{
		// A second call, or a call before anything is added, leaves no empty row.
		if (column > 0)
		{
			row++;
			column = 0;
		}
	}

	/**
	 * Ends the layout: the spare space goes below and right of the rows.
	 */
	public void setBottom()
	{
		JPanel filler = new JPanel();
		filler.setOpaque(false);
		// The filler sits past the last column and below the last row with weight 1, so it takes
		// all the spare space. Call it after the last add.
		add(filler, new GridBagConstraints(columns, row + 1, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	@Override
	public void removeAll()
	{
		super.removeAll();
		// Counters reset, so the next component goes back to row 0, column 0.
		row = 0;
		column = 0;
	}
}
