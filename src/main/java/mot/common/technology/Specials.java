package mot.common.technology;

/**
 * A list of specials.
 */
public class Specials extends TechnologyList
{
	/**
	 * Constructor.
	 */
	public Specials()
	{
	}

	/**
	 * Copy constructor.
	 */
	public Specials(Specials list)
	{
		super(list);
	}

	/**
	 * The specials, in order.
	 */
	public Special[] getSpecials()
	{
		Special[] specials = new Special[getQuantity()];
		for (int i = 0; i < specials.length; i++)
		{
			// Every entry must be a Special for the cast.
			specials[i] = (Special)getTechnologyAtIndex(i);
		}
		return specials;
	}

	/**
	 * The colony module that can colonise the poorest planets, or null.
	 */
	public Special getBestCanColonise()
	{
		Special best = null;
		for (Special s : getSpecials())
		{
			// The lowest positive rating wins and the first keeps a tie: ratings 0, 0.6 and 0.3
			// pick 0.3.
			if ((s.getCanColoniseRating() > 0) && ((best == null) || (s.getCanColoniseRating() < best.getCanColoniseRating())))
			{
				best = s;
			}
		}
		return best;
	}

	/**
	 * The fighters the specials launch, or null when none launch fighters.
	 */
	public Integer getQtyFighters()
	{
		Integer qty = null;
		for (Special s : getSpecials())
		{
			if (s.getQtyFighters() != null)
			{
				// The count starts at the first set value: 4 and null give 4, a lone 0 gives 0,
				// and none set gives null.
				qty = ((qty == null) ? 0 : qty) + s.getQtyFighters();
			}
		}
		return qty;
	}

	/**
	 * The sum of the specials' attacker modifications.
	 */
	public double getAttackerModification()
	{
		double sum = 0;
		for (Special s : getSpecials())
		{
			// Summed without a cap: 0.1 and 0.2 give about 0.3.
			sum += s.getAttackerModification();
		}
		return sum;
	}

	/**
	 * The sum of the specials' defender modifications.
	 */
	public double getDefenderModification()
	{
		double sum = 0;
		for (Special s : getSpecials())
		{
			sum += s.getDefenderModification();
		}
		return sum;
	}

	@Override
	protected String getElementName()
	{
		return "specials";
	}
}
