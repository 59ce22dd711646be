package mot.common.bean;

import mot.common.vo.ValueObject;

/**
 * The galaxy cut into square sectors, with the influence of each player over each sector.
 */
public class SectorOwnerGrid implements ValueObject
{
	private final int cellSize;

	private final SectorInfluenceList[][] cells;

	/**
	 * Constructor.
	 */
	public SectorOwnerGrid(Size galaxy, int cellSize)
	{
		this.cellSize = cellSize;
		// The division rounds up, so a partial sector at an edge still gets a cell: a galaxy 1000
		// wide with cells of 300 has 4 columns. Rows come from y and columns from x.
		cells = new SectorInfluenceList[(galaxy.getY() + cellSize - 1) / cellSize][(galaxy.getX() + cellSize - 1) / cellSize];
		for (SectorInfluenceList[] row : cells)
		{
			for (int c = 0; c < row.length; c++)
			{
				row[c] = new SectorInfluenceList();
			}
		}
	}

	/**
	 * Spreads a player's influence from a point: full in its sector, falling off with distance
	 * over the given radius.
	 */
	public void addInfluence(Location from, String player, double influence, int radius)
	{
		for (int r = 0; r < getQtyRows(); r++)
		{
			for (int c = 0; c < getQtyCols(); c++)
			{
				// Distance is measured to the centre of each sector, not to its nearest edge.
				Location centre = new Location(c * cellSize + cellSize / 2, r * cellSize + cellSize / 2);
				int distance = from.getDistanceTo(centre);
				if (distance < radius)
				{
					// The influence falls off linearly. With influence 10, radius 100 and a
					// distance of 25, the sector gets 7.5. At the radius or beyond it gets
					// nothing.
					cells[r][c].add(player, influence * (radius - distance) / radius);
				}
			}
		}
	}

	/**
	 * Access method.
	 */
	public int getQtyRows()
	{
		return cells.length;
	}

	/**
	 * Access method.
	 */
	public int getQtyCols()
	{
		return cells[0].length;
	}

	/**
	 * The player with the most influence over the sector, or null when nobody has any.
	 */
	public SectorInfluenceItem getSectorOwner(int row, int col)
	{
		SectorInfluenceItem[] items = cells[row][col].getItemsArray();
		// Item 0 is the greatest, because SectorInfluenceList sorts after every add.
		return (items.length == 0) ? null : items[0];
	}

	/**
	 * The influences over the sector holding the point.
	 */
	public SectorInfluenceList getCellByLocation(int x, int y)
	{
		// The index is clamped at the far edges, so a point on or past the right or bottom edge
		// falls in the last sector there.
		return cells[Math.min(y / cellSize, getQtyRows() - 1)][Math.min(x / cellSize, getQtyCols() - 1)];
	}
}
