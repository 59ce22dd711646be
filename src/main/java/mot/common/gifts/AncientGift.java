package mot.common.gifts;

import mot.common.bean.NamedObject;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A gift left by an ancient race, placed on a planet when the galaxy is made and given to the
 * player who takes the planet: money, boralium and, optionally, a technology.
 */
public class AncientGift extends NamedObject
{
	private String description;

	/**
	 * 0 when the gift gives no money.
	 */
	private int money;

	private int boralium;

	/**
	 * The technology's name, not the technology.
	 */
	private String technology;

	/**
	 * Access method.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Property Access method.
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Access method.
	 */
	public int getMoney()
	{
		return money;
	}

	/**
	 * Property Access method.
	 */
	public void setMoney(int money)
	{
		this.money = money;
	}

	/**
	 * Access method.
	 */
	public int getBoralium()
	{
		return boralium;
	}

	/**
	 * Property Access method.
	 */
	public void setBoralium(int boralium)
	{
		this.boralium = boralium;
	}

	/**
	 * The name of the technology given, or null.
	 */
	public String getTechnology()
	{
		return technology;
	}

	/**
	 * Property Access method.
	 */
	public void setTechnology(String technology)
	{
		this.technology = technology;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		// The superclass content, the name, is written before the gift's own elements.
		super.writeXMLContent(w);
		w.addElement("description", description);
		w.addElement("money", money);
		w.addElement("boralium", boralium);
		w.addElement("technology", technology);
	}

	@Override
	protected String getElementName()
	{
		return "ancient-gift";
	}
}
