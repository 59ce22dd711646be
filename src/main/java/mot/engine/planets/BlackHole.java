package mot.engine.planets;

import mot.common.bean.Location;
import mot.engine.common.StellarObject;

/**
 * A black hole: crafts cannot travel across it, and research near it gains a bonus.
 */
public class BlackHole extends StellarObject
{
	/**
	 * Set only by the constructor.
	 */
	private double researchBonus;

	/**
	 * Constructor.
	 */
	private BlackHole()
	{
	}

	/**
	 * Constructor.
	 */
	public BlackHole(String name, Location location, String graphics, double researchBonus)
	{
		super(name, location, graphics);
		this.researchBonus = researchBonus;
	}

	/**
	 * The share added to the research of crafts studying the black hole.
	 */
	public double getResearchBonus()
	{
		return researchBonus;
	}

	@Override
	protected String getElementName()
	{
		return "black-hole";
	}
}
