package mot.common.technology;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A technology of no other kind, such as the constructions.
 */
public class MiscTechnology extends Technology
{
	/**
	 * Defaults to 0, so a technology that never sets it turns no fighters into suicide fighters.
	 */
	private double suicidePercent;

	@Override
	public String getKind()
	{
		return "misc";
	}

	/**
	 * The share of a planet's fighters that attack as suicide fighters.
	 */
	public double getSuicidePercent()
	{
		return suicidePercent;
	}

	/**
	 * Property Access method.
	 */
	public void setSuicidePercent(double suicidePercent)
	{
		this.suicidePercent = suicidePercent;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		super.writeXMLContent(w);
		// Always written, even when 0.
		w.addElement("suicide-percent", suicidePercent);
	}
}
