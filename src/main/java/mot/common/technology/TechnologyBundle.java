package mot.common.technology;

import java.io.Serializable;

/**
 * A technology with a number of units.
 */
public class TechnologyBundle implements Serializable
{
	/**
	 * The quantity is stored as given. getDistinct only builds bundles whose quantity is above
	 * zero.
	 */
	private final Technology technology;

	private final int qty;

	/**
	 * Constructor.
	 */
	public TechnologyBundle(Technology technology, int qty)
	{
		this.technology = technology;
		this.qty = qty;
	}

	/**
	 * Access method.
	 */
	public Technology getTechnology()
	{
		return technology;
	}

	/**
	 * Access method.
	 */
	public int getQty()
	{
		return qty;
	}

	@Override
	public String toString()
	{
		return qty + " x " + technology;
	}
}
