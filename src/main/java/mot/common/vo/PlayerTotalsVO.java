package mot.common.vo;

/**
 * A player's totals over its planets (population, production, income, research, maintenance)
 * and its boralium, salvage and moral choices. The engine's adapter fills the fields.
 */
public class PlayerTotalsVO implements NamedValueObject
{
	protected String name;

	protected long totalPopulation;

	protected long totalProduction;

	protected int boralium;

	protected long totalIncomeWithoutTrade;

	protected long totalResearch;

	protected String[] salvage;

	/**
	 * The player's name.
	 */
	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * Access method.
	 */
	public long getTotalPopulation()
	{
		return totalPopulation;
	}

	/**
	 * Access method.
	 */
	public long getTotalProduction()
	{
		return totalProduction;
	}

	/**
	 * Access method.
	 */
	public int getBoralium()
	{
		return boralium;
	}

	/**
	 * The income of the planets and the trade.
	 */
	public long getTotalIncomeWithTrade()
	{
		return totalIncomeWithoutTrade + getTradeIncome();
	}

	/**
	 * The income of the planets.
	 */
	public long getTotalIncomeWithoutTrade()
	{
		return totalIncomeWithoutTrade;
	}

	/**
	 * The income of trade; the engine has no trade yet.
	 */
	public long getTradeIncome()
	{
		return 0;
	}

	/**
	 * The cost of the planets and crafts each turn; the engine charges none yet.
	 */
	public int getTotalMaintenanceCost()
	{
		return 0;
	}

	/**
	 * Access method.
	 */
	public long getTotalResearch()
	{
		return totalResearch;
	}

	/**
	 * The cost of the spies each turn; the engine has no spies to pay yet.
	 */
	public int getSpiesMaintenanceCost()
	{
		return 0;
	}

	/**
	 * The names of the moral choices made, or null; the engine has no moral choices yet.
	 */
	public String[] getMoralChoices()
	{
		return null;
	}

	/**
	 * The names of the salvaged technologies, one per unit, or null.
	 */
	public String[] getSalvage()
	{
		return salvage;
	}

	@Override
	public String toString()
	{
		return "PlayerTotalsVO [" + name + "]";
	}
}
