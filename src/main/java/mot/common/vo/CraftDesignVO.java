package mot.common.vo;

import mot.common.designs.CraftDesign;

/**
 * A craft design the player has just made or changed.
 */
public class CraftDesignVO implements ValueObject
{
	private final CraftDesign craftDesign;

	/**
	 * Constructor.
	 */
	public CraftDesignVO(CraftDesign craftDesign)
	{
		// Held as given, not copied; changes to the design show through here.
		this.craftDesign = craftDesign;
	}

	/**
	 * Access method.
	 */
	public CraftDesign getCraftDesign()
	{
		return craftDesign;
	}
}
