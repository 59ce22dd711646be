package mot.common.vo;

import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;

/**
 * The craft designs of a player, and the one designed last.
 */
public class CraftDesignsVO implements ValueObject
{
	private final CraftDesigns craftDesigns = new CraftDesigns();

	private String lastCraftDesigned;

	/**
	 * Constructor of an empty set.
	 */
	public CraftDesignsVO()
	{
	}

	/**
	 * Constructor holding a copy of the set of designs.
	 */
	public CraftDesignsVO(CraftDesigns designs)
	{
		CraftDesign[] all = designs.getCraftDesigns();
		for (int i = 0; all != null && i < all.length; i++)
		{
			// Added one by one into this object's own set, so later additions to either set leave
			// the other alone.
			craftDesigns.addOrUpdate(all[i]);
		}
	}

	/**
	 * Access method.
	 */
	public CraftDesigns getCraftDesigns()
	{
		return craftDesigns;
	}

	/**
	 * The name of the design made or changed last, or null.
	 */
	public String getLastCraftDesigned()
	{
		return lastCraftDesigned;
	}

	/**
	 * The build quality of crafts of the design, a fraction up to 1; the engine keeps no build
	 * quality yet, so every craft is built whole.
	 */
	public double getBuildQuality(String craftName)
	{
		// Always 1, for any name, known or not.
		return 1;
	}

	/**
	 * Adds or replaces the design, which becomes the last designed.
	 */
	public void update(CraftDesignVO design)
	{
		craftDesigns.addOrUpdate(design.getCraftDesign());
		// The name comes from the design itself after it is stored.
		lastCraftDesigned = design.getCraftDesign().getName();
	}
}
