package mot.common.vo;

/**
 * A player's totals over its planets (population, production, income, research, maintenance)
 * and its boralium, salvage and moral choices. The engine's adapter fills the fields.
 */
public class PlayerTotalsVO implements NamedValueObject
{
	/**
	 * Protected, with no constructor or setters: until a subclass fills them, numbers are 0 and
	 * names are null.
	 */
	protected String name;

	protected long totalPopulation;

	protected long totalProduction;

	protected int boralium;

	protected long totalIncomeWithoutTrade;

	protected long tradeIncome;

	protected long totalResearch;

	protected String[] salvage;

	protected int spiesMaintenanceCost;

	protected int totalMaintenanceCost;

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
		// Planets plus trade: 1200 without trade and 300 of trade give 1500.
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
	 * The income of the trade treaties.
	 */
	public long getTradeIncome()
	{
		return tradeIncome;
	}

	/**
	 * What the player pays each turn: its spies' maintenance and its spy recruiting effort.
	 */
	public int getTotalMaintenanceCost()
	{
		// Read as filled; it is not summed from getSpiesMaintenanceCost here.
		return totalMaintenanceCost;
	}

	/**
	 * Access method.
	 */
	public long getTotalResearch()
	{
		return totalResearch;
	}

	/**
	 * The cost of the spies each turn.
	 */
	public int getSpiesMaintenanceCost()
	{
		return spiesMaintenanceCost;
	}

	/**
	 * The names of the moral choices made, or null; the engine has no moral choices yet.
	 */
	public String[] getMoralChoices()
	{
		// Always null, whatever was filled in; callers must accept null.
		return null;
	}

	/**
	 * The names of the salvaged technologies, one per unit, or null.
	 */
	public String[] getSalvage()
	{
		// One entry per unit, so a name can repeat.
		return salvage;
	}

	@Override
	public String toString()
	{
		return "PlayerTotalsVO [" + name + "]";
	}
}
