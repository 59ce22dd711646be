package mot.common.bean.stats;

import java.io.Serializable;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * One point of a graph line: a value at a game date.
 */
public class Statistic extends XMLBean implements Serializable
{
	/**
	 * The no-argument constructor leaves date and value at zero until the setters set them.
	 */
	private int date;

	/**
	 * A long, so large totals fit.
	 */
	private long value;

	/**
	 * Constructor.
	 */
	public Statistic()
	{
	}

	/**
	 * Constructor.
	 */
	public Statistic(int date, long value)
	{
		this.date = date;
		this.value = value;
	}

	/**
	 * Access method.
	 */
	public int getDate()
	{
		return date;
	}

	/**
	 * Property Access method.
	 */
	public void setDate(int date)
	{
		this.date = date;
	}

	/**
	 * Access method.
	 */
	public long getValue()
	{
		return value;
	}

	/**
	 * Property Access method.
	 */
	public void setValue(long value)
	{
		this.value = value;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		w.addElement("date", date);
		w.addElement("value", value);
	}

	@Override
	protected String getElementName()
	{
		return "statistic";
	}
}
