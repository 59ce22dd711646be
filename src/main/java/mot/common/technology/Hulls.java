package mot.common.technology;

/**
 * A list of hulls.
 */
public class Hulls extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Hulls()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Hulls(Hulls list)
	{
		super(list);
	}

	/**
	 * The most advanced battle station hull, or null.
	 */
	public Hull getMostAdvancedBattleStationHull()
	{
		// Group names must match exactly, and the cast needs each entry of the group to be a Hull.
		return (Hull)getMostAdvancedWithGroup("BattleStation");
	}

	/**
	 * The most advanced outpost hull, or null.
	 */
	public Hull getMostAdvancedOutpostHull()
	{
		return (Hull)getMostAdvancedWithGroup("Outpost");
	}

	/**
	 * The most advanced space station hull, or null.
	 */
	public Hull getMostAdvancedSpaceStationHull()
	{
		return (Hull)getMostAdvancedWithGroup("SpaceStation");
	}

	@Override
	protected String getElementName()
	{
		return "hulls";
	}
}
