package mot.client.deligates;

/**
 * The relation of a player with another race, and the treaties it may propose to it: none while
 * at war but peace, and none it holds already.
 */
public class RelationDelegate implements Delegate
{
	/**
	 * All fields are fixed at construction, so a changed relation needs a new delegate.
	 */
	private final int relationshipValue;

	private final boolean peace;

	private final boolean war;

	private final boolean nonAgression;

	private final boolean alliance;

	private final boolean trader;

	private final boolean researcher;

	/**
	 * Constructor.
	 */
	public RelationDelegate(int relationshipValue, boolean peace, boolean war, boolean nonAgression, boolean alliance, boolean trader,
			boolean researcher)
	{
		this.relationshipValue = relationshipValue;
		this.peace = peace;
		this.war = war;
		this.nonAgression = nonAgression;
		this.alliance = alliance;
		this.trader = trader;
		this.researcher = researcher;
	}

	/**
	 * How the other race regards the player.
	 */
	public int getRelationshipValue()
	{
		return relationshipValue;
	}

	/**
	 * Access method.
	 */
	public boolean canHaveAllianceTreaty()
	{
		// An alliance can't be proposed at war or while one already holds.
		return !war && !alliance;
	}

	/**
	 * Access method.
	 */
	public boolean canHaveNonAgressionTreaty()
	{
		return !war && !nonAgression;
	}

	/**
	 * Access method.
	 */
	public boolean canHavePeaceTreaty()
	{
		// Only an existing peace rules this out, so it is the one treaty still open while at war.
		return !peace;
	}

	/**
	 * Access method.
	 */
	public boolean canHaveResearchTreaty()
	{
		return !war && !researcher;
	}

	/**
	 * Access method.
	 */
	public boolean canHaveTradeTreaty()
	{
		return !war && !trader;
	}

	/**
	 * True unless already at war.
	 */
	public boolean canHaveWarTreaty()
	{
		// Once at war, no further war can be declared.
		return !war;
	}
}
