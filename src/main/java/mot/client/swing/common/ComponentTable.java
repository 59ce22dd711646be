package mot.client.swing.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;

import javax.swing.JPanel;

/**
 * A panel laying out its children in a table, filled row by row. Each column has a spec (the
 * comma separated specs of the constructor; the last one serves the columns after it) and each
 * cell may override it when added. Letters of a spec: H / V fill the cell horizontally /
 * vertically, P makes the column take the spare width, S makes the row take the spare height,
 * R / C align right / centre (else left), T aligns to the top (else middle); "-" is none. When
 * no column takes the spare width, all columns share it.
 */
public class ComponentTable extends JPanel
{
	private final String[] columnSpecs;

	private final int rows;

	private final int cols;

	private final int border;

	private final int hgap;

	private final int vgap;

	private final HashMap<Component, String> cellSpecs = new HashMap<Component, String>();

	/**
	 * Empty by default: no least widths.
	 */
	private int[] gridWidths = new int[0];

	/**
	 * Empty by default: no fixed heights.
	 */
	private int[] gridHeights = new int[0];

	/**
	 * Constructor: column specs, rows and columns, outer border, gap between columns and between
	 * rows (pixels).
	 */
	public ComponentTable(String columnSpecs, int rows, int cols, int border, int hgap, int vgap)
	{
		// Columns past the last listed spec use the last one; see getSpec.
		this.columnSpecs = columnSpecs.split(",");
		this.rows = rows;
		// At least one column, so index % cols and the row count never divide by zero.
		this.cols = Math.max(1, cols);
		this.border = border;
		this.hgap = hgap;
		this.vgap = vgap;
		setOpaque(false);
		setLayout(new TableLayout());
	}

	/**
	 * Adds a component to the next cell with its own cell spec.
	 */
	public void add(Component component, String cellSpec)
	{
		// The spec is the layout constraint, which TableLayout.addLayoutComponent stores for this
		// component.
		super.add(component, (Object)cellSpec);
	}

	/**
	 * Adds a text label to the next cell.
	 */
	public void add(String text)
	{
		// Added without a constraint, the label takes its column's spec.
		add(PanelUtils.createLabel(text));
	}

	/**
	 * Sets the least widths of the first columns, e.g. "100,450"; wider content widens them.
	 */
	public void setGridWidths(String widths)
	{
		gridWidths = parse(widths);
		revalidate();
	}

	/**
	 * Fixes the heights of the first rows, e.g. "100,800".
	 */
	public void setGridHeights(String heights)
	{
		gridHeights = parse(heights);
		revalidate();
	}

	private static int[] parse(String csv)
	{
		String[] parts = csv.split(",");
		int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			// Spaces are trimmed, so "100, 450" parses. A part that is not a number throws
			// NumberFormatException.
			values[i] = Integer.parseInt(parts[i].trim());
		}
		return values;
	}

	private String getSpec(int index)
	{
		String spec = cellSpecs.get(getComponent(index));
		// A cell's own spec wins. Otherwise the column spec applies, capped at the last one: specs
		// "H,P" with 4 columns give column 3 "P".
		return (spec != null) ? spec : columnSpecs[Math.min(index % cols, columnSpecs.length - 1)];
	}

	/**
	 * The layout of the table.
	 */
	private class TableLayout implements LayoutManager2
	{
		private int[] widths;

		private int[] heights;

		private boolean[] growX;

		private boolean[] growY;

		/** Measures the columns and rows from the children's preferred or minimum sizes. */
		private void measure(boolean minimum)
		{
			int n = getComponentCount();
			// rows is only a least count; more children add rows. For example, 7 children in 3
			// columns give 3 rows.
			int rowCount = Math.max(rows, (n + cols - 1) / cols);
			widths = new int[cols];
			heights = new int[rowCount];
			growX = new boolean[cols];
			growY = new boolean[rowCount];
			for (int i = 0; i < n; i++)
			{
				// Minimum sizes for minimumLayoutSize, preferred sizes otherwise.
				Dimension d = minimum ? getComponent(i).getMinimumSize() : getComponent(i).getPreferredSize();
				String spec = getSpec(i);
				int col = i % cols, row = i / cols;
				widths[col] = Math.max(widths[col], d.width);
				heights[row] = Math.max(heights[row], d.height);
				// One cell marked P makes its whole column grow; one marked S makes its whole row
				// grow.
				growX[col] |= spec.indexOf('P') >= 0;
				growY[row] |= spec.indexOf('S') >= 0;
			}
			for (int col = 0; col < Math.min(cols, gridWidths.length); col++)
			{
				// Grid widths can only widen columns, never narrow them.
				widths[col] = Math.max(widths[col], gridWidths[col]);
			}
			// Grid heights replace the measured heights of the first rows, even when the content
			// is taller.
			System.arraycopy(gridHeights, 0, heights, 0, Math.min(rowCount, gridHeights.length));
		}

		private Dimension size(Container parent, boolean minimum)
		{
			measure(minimum);
			Insets in = parent.getInsets();
			// widths is never empty because cols is at least 1, but heights can be, hence the max
			// on the row gaps only.
			return new Dimension(sum(widths) + hgap * (widths.length - 1) + 2 * border + in.left + in.right,
					sum(heights) + vgap * Math.max(0, heights.length - 1) + 2 * border + in.top + in.bottom);
		}

		private int sum(int[] values)
		{
			int total = 0;
			for (int v : values)
			{
				total += v;
			}
			return total;
		}

		/**
		 * Gives the spare space to the growing lines; short of space, the growing lines give way
		 * first, then all lines shrink to fit.
		 */
		private void distribute(int[] sizes, boolean[] grow, int available, boolean allWhenNone)
		{
			// Short of space, growing lines are cut in order, each down to zero at most. What is
			// still missing then shrinks all lines in proportion.
			int total = sum(sizes);
			int extra = available - total;
			int growing = 0;
			for (int i = 0; i < grow.length; i++)
			{
				growing += grow[i] ? 1 : 0;
				if (grow[i] && extra < 0)
				{
					int cut = Math.min(sizes[i], -extra);
					sizes[i] -= cut;
					extra += cut;
					total -= cut;
				}
			}
			if (extra < 0 && total > 0)
			{
				for (int i = 0; i < sizes.length; i++)
				{
					// The long product avoids int overflow. For example, 100 and 200 into 240 give
					// 80 and 160; a negative available width gives all zeros.
					sizes[i] = (int)((long)sizes[i] * Math.max(0, available) / total);
				}
			}
			else if (extra > 0 && (growing > 0 || allWhenNone))
			{
				int count = (growing > 0) ? growing : sizes.length;
				for (int i = 0; i < sizes.length; i++)
				{
					if (growing == 0 || grow[i])
					{
						// Dividing by a falling count spreads the remainder to the last lines: 10
						// over 3 gives 3, 3, 4.
						int share = extra / count--;
						sizes[i] += share;
						extra -= share;
					}
				}
			}
		}

		@Override
		public void layoutContainer(Container parent)
		{
			measure(false);
			Insets in = parent.getInsets();
			// Columns share spare width even with no P column; rows get spare height only when a
			// row is marked S.
			distribute(widths, growX, parent.getWidth() - in.left - in.right - 2 * border - hgap * (cols - 1), true);
			distribute(heights, growY, parent.getHeight() - in.top - in.bottom - 2 * border - vgap * Math.max(0, heights.length - 1), false);
			int y = in.top + border;
			for (int row = 0, i = 0; row < heights.length; y += heights[row++] + vgap)
			{
				int x = in.left + border;
				// i counts children across all rows, so the last row stops where the children run
				// out.
				for (int col = 0; col < cols && i < getComponentCount(); x += widths[col++] + hgap, i++)
				{
					Component c = getComponent(i);
					String spec = getSpec(i);
					Dimension pref = c.getPreferredSize();
					Dimension max = c.getMaximumSize();
					// H fills the cell up to the maximum width; otherwise the preferred width is
					// used, capped by the cell.
					int w = (spec.indexOf('H') >= 0) ? Math.min(widths[col], max.width) : Math.min(pref.width, widths[col]);
					int h = (spec.indexOf('V') >= 0) ? Math.min(heights[row], max.height) : Math.min(pref.height, heights[row]);
					int dx = (spec.indexOf('R') >= 0) ? widths[col] - w : (spec.indexOf('C') >= 0) ? (widths[col] - w) / 2 : 0;
					// Rows are centred vertically unless marked T; there is no bottom alignment.
					int dy = (spec.indexOf('T') >= 0) ? 0 : (heights[row] - h) / 2;
					c.setBounds(x + dx, y + dy, w, h);
				}
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent)
		{
			return size(parent, false);
		}

		@Override
		public Dimension minimumLayoutSize(Container parent)
		{
			return size(parent, true);
		}

		@Override
		public Dimension maximumLayoutSize(Container parent)
		{
			return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
		}

		@Override
		public void addLayoutComponent(Component component, Object spec)
		{
			if (spec instanceof String)
			{
				// Non-String constraints are ignored, so the column spec applies.
				cellSpecs.put(component, (String)spec);
			}
		}

		@Override
		public void addLayoutComponent(String name, Component component)
		{
		}

		@Override
		public void removeLayoutComponent(Component component)
		{
			// Dropped with its component, so the map holds no removed children.
			cellSpecs.remove(component);
		}

		@Override
		public float getLayoutAlignmentX(Container parent)
		{
			return 0.5f;
		}

		@Override
		public float getLayoutAlignmentY(Container parent)
		{
			return 0.5f;
		}

		/**
		 * Nothing is kept between calls: every size and layout call measures afresh.
		 */
		@Override
		public void invalidateLayout(Container parent)
		{
		}
	}
}
