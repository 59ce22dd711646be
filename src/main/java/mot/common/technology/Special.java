package mot.common.technology;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A special part of a craft, such as a colony module or fighter bays.
 */
public class Special extends Technology
{
	/**
	 * 0 marks a special that is not a colony module, and Specials.getBestCanColonise skips it.
	 */
	private double canColoniseRating;

	/**
	 * Null means the special launches no fighters, which Specials.getQtyFighters tells apart from
	 * 0.
	 */
	private Integer qtyFighters;

	private double attackerModification;

	private double defenderModification;

	@Override
	public String getKind()
	{
		return "special";
	}

	/**
	 * For a colony module, the lowest terraforming of a planet it can colonise; 0 for other
	 * specials.
	 */
	public double getCanColoniseRating()
	{
		return canColoniseRating;
	}

	/**
	 * Property Access method.
	 */
	public void setCanColoniseRating(double canColoniseRating)
	{
		this.canColoniseRating = canColoniseRating;
	}

	/**
	 * The fighters launched in battle, or null.
	 */
	public Integer getQtyFighters()
	{
		return qtyFighters;
	}

	/**
	 * Property Access method.
	 */
	public void setQtyFighters(Integer qtyFighters)
	{
		this.qtyFighters = qtyFighters;
	}

	/**
	 * The share added to the damage the craft does.
	 */
	public double getAttackerModification()
	{
		return attackerModification;
	}

	/**
	 * Property Access method.
	 */
	public void setAttackerModification(double attackerModification)
	{
		this.attackerModification = attackerModification;
	}

	/**
	 * The share taken off the damage the craft takes.
	 */
	public double getDefenderModification()
	{
		return defenderModification;
	}

	/**
	 * Property Access method.
	 */
	public void setDefenderModification(double defenderModification)
	{
		this.defenderModification = defenderModification;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		super.writeXMLContent(w);
		w.addElement("can-colonise-rating", canColoniseRating);
		// Written only when set, so a special without fighters has no qty-fighters element.
		if (qtyFighters != null)
		{
			w.addElement("qty-fighters", qtyFighters.intValue());
		}
		w.addElement("attacker-modification", attackerModification);
		w.addElement("defender-modification", defenderModification);
	}
}
