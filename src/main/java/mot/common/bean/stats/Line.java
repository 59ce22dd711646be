package mot.common.bean.stats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * One line on a Graph.
 *
 */
public class Line extends XMLBean implements Serializable
{
	/**
	 * Statistics in insertion order, created on first add; stays null until then.
	 */
	private ArrayList stats;
	private String name;

	/**
	 * Consructor for a line.
	 */
	public Line()
	{
	}

	/**
	 * Consructor for a line. Sets the Lines name
	 */
	public Line(String lineName)
	{
		name = lineName;
	}

	/**
	 * Add a statistic to the graph.
	 *
	 * @param newStat
	 */
	public void add(Statistic newStat)
	{
		if (stats == null)
		{
			stats = new ArrayList();
		}
		stats.add(newStat);
	}


	/**
	 * add a statistic to the graph.
	 *
	 * @param newStat
	 */
	public void addStatistic(Statistic newStat)
	{
		add(newStat);
	}

	/**
	 * Property Access method
	 */
	public void setStatistic(Statistic newStat)
	{
		add(newStat);
	}

	/**
	 * Method to get the latest data point.
	 */
	public Statistic getLast()
	{
		// Scans every point for the greatest date rather than taking the tail, so insertion order
		// need not be by date. Ties keep the earlier entry.
		Statistic result = null;
		if (stats != null)
		{
			for (Iterator iter = stats.iterator(); iter.hasNext();)
			{
				Statistic stat = (Statistic)iter.next();
				if (result == null || stat.getDate() > result.getDate())
				{
					result = stat;
				}
			}
		}
		return result;
	}

	/**
	 * Method to find the largest data point in the line.
	 */
	public Statistic getBiggest()
	{
		Statistic result = null;
		if (stats != null)
		{
			for (Iterator iter = stats.iterator(); iter.hasNext();)
			{
				Statistic stat = (Statistic)iter.next();
				// Ties keep the first entry with that value.
				if (result == null || stat.getValue() > result.getValue())
				{
					result = stat;
				}
			}
		}
		return result;
	}

	/**
	 * Method to get the earliest data point.
	 */
	public Statistic getFirst()
	{
		if (stats != null)
		{
			// Returns the first inserted point, which is the earliest only if points were added in
			// date order. A list set empty through setStats throws here.
			return (Statistic)stats.get(0);
		}
		return null;
	}

	/**
	 * Convenience method to return the statistic records as an array.
	 */
	public Statistic[] getStatsData()
	{
		if (stats != null && stats.size() != 0)
		{
			// Null, not an empty array, for an absent or empty list.
			return (Statistic[])stats.toArray(new Statistic[stats.size()]);
		}
		return null;
	}

	/**
	 * Method to XML serialise the instance.
	 *
	 * @param writer Stream to fill.
	 */
	@Override
	protected void writeXML(XMLWriter writer) throws ApplicationError
	{
		writer.addElement("name", name);
		if (stats != null)
		{
			for (Iterator iter = stats.iterator(); iter.hasNext();)
			{
				Statistic stat = (Statistic)iter.next();
				stat.toXML(writer);
			}
		}
	}

	/**
	 * Method to get the name of this element for XML.
	 */
	@Override
	protected String getElementName()
	{
		return "line";
	}

	/**
	 * Property Access method
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Property Access method
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Property Access method
	 */
	public ArrayList getStats()
	{
		return stats;
	}

	/**
	 * Property Access method
	 */
	public void setStats(ArrayList stats)
	{
		this.stats = stats;
	}
}
