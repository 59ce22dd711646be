package mot.common.bean;

import java.io.Serializable;

/**
 * A player's influence over a sector of the galaxy.
 */
public class SectorInfluenceItem implements Serializable
{
	private final String player;

	private double influence;

	/**
	 * Constructor.
	 */
	public SectorInfluenceItem(String player, double influence)
	{
		// The player name is final because it is the key by which SectorInfluenceList finds this
		// item.
		this.player = player;
		this.influence = influence;
	}

	/**
	 * The player's name.
	 */
	public String getPlayer()
	{
		return player;
	}

	/**
	 * Access method.
	 */
	public double getInfluence()
	{
		return influence;
	}

	/**
	 * Adds influence.
	 */
	public void add(double more)
	{
		// A negative amount lowers the influence. Nothing keeps it above zero.
		influence += more;
	}
}
