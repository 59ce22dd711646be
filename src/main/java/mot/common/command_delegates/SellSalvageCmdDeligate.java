package mot.common.command_delegates;

import mot.common.bean.SalvageList;

/**
 * Request to sell salvage; the result's value is the Integer income.
 */
public class SellSalvageCmdDeligate extends CommandDeligate
{
	/**
	 * The salvage to sell; the result's value is the Integer income.
	 */
	private final SalvageList salvage;

	/**
	 * Constructor.
	 */
	public SellSalvageCmdDeligate(SalvageList salvage)
	{
		this.salvage = salvage;
	}

	/**
	 * Access method.
	 */
	public SalvageList getSalvage()
	{
		return salvage;
	}
}
