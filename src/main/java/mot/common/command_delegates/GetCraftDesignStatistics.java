package mot.common.command_delegates;

import mot.common.designs.CraftDesign;

/**
 * Request for the statistics of a craft design, built for the user player from the design of the
 * origin player.
 */
public class GetCraftDesignStatistics extends CommandDeligate
{
	private final CraftDesign craftDesign;

	/**
	 * Null when no other player's design is named; the statistics are built for the user player.
	 */
	private final String origin;

	/**
	 * Constructor.
	 * 
	 * @param origin The name of the player whose design it is, or null.
	 */
	public GetCraftDesignStatistics(CraftDesign craftDesign, String origin)
	{
		this.craftDesign = craftDesign;
		this.origin = origin;
	}

	/**
	 * Access method.
	 */
	public CraftDesign getCraftDesign()
	{
		return craftDesign;
	}

	/**
	 * The name of the player whose design it is, or null.
	 */
	public String getOrigin()
	{
		return origin;
	}
}
