package mot.common.vo;

import java.awt.Color;

import mot.common.bean.Location;

/**
 * A solar system or black hole as a client sees it. The type is a stellar object graphics type
 * (GalaxyGraphicsList.SOLAR_SYSTEM or BLACK_HOLE); owners are known only where the player has
 * been.
 */
public class StellarObjectVO implements NamedValueObject
{
	/**
	 * The only field that is not final, so the name can change after the object is made; every
	 * other field is fixed at construction.
	 */
	private String name;

	private final String type;

	private final String graphics;

	private final Location location;

	/**
	 * Held as given, not copied, so a caller changing the array changes what getOwners returns.
	 */
	private final String[] owners;

	private final Color textColor;

	/**
	 * -1 means no recorded visit, so test for it before treating the value as a date.
	 */
	private final int lastVisitiedDate;

	private final boolean visible;

	private final double researchBonus;

	/**
	 * Constructor.
	 * 
	 * @param owners The names of the owners, or null for none.
	 * @param lastVisitiedDate The date of the player's last visit, or -1.
	 * @param researchBonus The research bonus of a black hole, 0 for a solar system.
	 */
	public StellarObjectVO(String name, String type, String graphics, Location location, String[] owners, Color textColor, int lastVisitiedDate,
			boolean visible, double researchBonus)
	{
		this.name = name;
		this.type = type;
		this.graphics = graphics;
		this.location = location;
		this.owners = owners;
		this.textColor = textColor;
		this.lastVisitiedDate = lastVisitiedDate;
		this.visible = visible;
		this.researchBonus = researchBonus;
	}

	/**
	 * Access method.
	 */
	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * Property Access method.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * The graphics type of the object.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * The name of the object's graphics.
	 */
	public String getGraphics()
	{
		return graphics;
	}

	/**
	 * Access method.
	 */
	public Location getLocation()
	{
		return location;
	}

	/**
	 * The names of the owners, or null for none.
	 */
	public String[] getOwners()
	{
		return owners;
	}

	/**
	 * The colour of the object's label, or null without owner.
	 */
	public Color getTextColor()
	{
		return textColor;
	}

	/**
	 * The date of the player's last visit, or -1.
	 */
	public int getLastVisitiedDate()
	{
		return lastVisitiedDate;
	}

	/**
	 * True when the player has been there or owns a planet there.
	 */
	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * The station in orbit, or null; the engine has no stations at stellar objects yet.
	 */
	public StellarObjectOrbitalVO getOrbital()
	{
		// Always null, whatever the constructor was given; no field backs it, so callers must
		// handle a missing station.
		return null;
	}

	/**
	 * Access method.
	 */
	public double getResearchBonus()
	{
		return researchBonus;
	}

	@Override
	public String toString()
	{
		return "StellarObjectVO [" + name + "]";
	}
}
