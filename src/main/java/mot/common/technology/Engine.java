package mot.common.technology;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A craft engine.
 */
public class Engine extends Technology
{
	/**
	 * Both stay 0 when never set.
	 */
	private int speed;

	private int maxTravelDistance;

	@Override
	public String getKind()
	{
		return "engine";
	}

	/**
	 * The distance a craft travels in a turn.
	 */
	public int getSpeed()
	{
		return speed;
	}

	/**
	 * Property Access method.
	 */
	public void setSpeed(int speed)
	{
		this.speed = speed;
	}

	/**
	 * How far from its own planets a craft can travel.
	 */
	public int getMaxTravelDistance()
	{
		return maxTravelDistance;
	}

	/**
	 * Property Access method.
	 */
	public void setMaxTravelDistance(int maxTravelDistance)
	{
		this.maxTravelDistance = maxTravelDistance;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		// The common technology fields go first, then speed and range, each under its own element
		// name.
		super.writeXMLContent(w);
		w.addElement("speed", speed);
		w.addElement("max-travel-distance", maxTravelDistance);
	}
}
