package mot.common.technology;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A hull; its group tells what it is for: "craft", "BattleStation", "Outpost", "SpaceStation" or
 * "Monster".
 */
public class Hull extends Technology
{
	/**
	 * Defaults to 1.0, leaving part costs unchanged; 1.5 makes a part costing 20 cost 30.
	 */
	private double costToBuildFactor = 1.0;

	@Override
	public String getKind()
	{
		return "hull";
	}

	/**
	 * The factor on the cost of every part fitted to this hull.
	 */
	public double getCostToBuildFactor()
	{
		return costToBuildFactor;
	}

	/**
	 * Property Access method.
	 */
	public void setCostToBuildFactor(double costToBuildFactor)
	{
		this.costToBuildFactor = costToBuildFactor;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		super.writeXMLContent(w);
		w.addElement("cost-to-build-factor", costToBuildFactor);
	}
}
