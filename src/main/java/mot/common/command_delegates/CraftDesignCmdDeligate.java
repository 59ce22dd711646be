package mot.common.command_delegates;

import mot.common.designs.CraftDesign;

/**
 * Request to add a craft design to the player's designs (or change the one of its name), or to
 * delete the player's design of its name.
 */
public class CraftDesignCmdDeligate extends CommandDeligate
{
	/**
	 * The design to add, or the one whose name picks the design to delete.
	 */
	private final CraftDesign craftDesign;

	/**
	 * False adds the design, replacing any of the same name.
	 */
	private final boolean delete;

	/**
	 * Constructor.
	 */
	public CraftDesignCmdDeligate(CraftDesign craftDesign, boolean delete)
	{
		this.craftDesign = craftDesign;
		this.delete = delete;
	}

	/**
	 * Access method.
	 */
	public CraftDesign getCraftDesign()
	{
		return craftDesign;
	}

	/**
	 * True to delete the design, false to add it.
	 */
	public boolean isDelete()
	{
		return delete;
	}
}
