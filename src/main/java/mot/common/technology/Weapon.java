package mot.common.technology;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A weapon. Its role tells how it is used: "main" (crafts and planets), "secondary" (crafts and
 * planets), "invasion" (ground troops of crafts), "special" (crafts only, e.g. the Detonator) or
 * "planet" (planets only).
 */
public class Weapon extends Technology
{
	private double damage;

	/**
	 * Weapons matches the role as an exact string. A null role matches none of "main", "planet" or
	 * "invasion".
	 */
	private String role;

	@Override
	public String getKind()
	{
		return "weapon";
	}

	/**
	 * The damage of a shot.
	 */
	public double getDamage()
	{
		return damage;
	}

	/**
	 * Property Access method.
	 */
	public void setDamage(double damage)
	{
		this.damage = damage;
	}

	/**
	 * Access method.
	 */
	public String getRole()
	{
		return role;
	}

	/**
	 * Property Access method.
	 */
	public void setRole(String role)
	{
		this.role = role;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		super.writeXMLContent(w);
		// Written after the common Technology elements, inside the same weapon element.
		w.addElement("damage", damage);
		w.addElement("role", role);
	}
}
