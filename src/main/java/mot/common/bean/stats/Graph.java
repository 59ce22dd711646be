package mot.common.bean.stats;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * A temporal graph made of named lines.
 */
public class Graph extends XMLBean implements Serializable
{
	private HashMap<String, Line> lines = new HashMap<String, Line>();

	private int lastDate;

	/**
	 * Convenience add method.
	 * @param lineName The name of the line
	 * @param date     The date.
	 * @param value    The value
	 */
	public void add(String lineName, int date, long value)
	{
		add(lineName, new Statistic(date, value));
	}

	/**
	 * Method to add an entry to the structure.
	 * @param lineName   The name of the line
	 * @param statistic  The Statistic to add.
	 */
	public void add(String lineName, Statistic statistic)
	{
		// Lines are created on first use, keyed by name; a later addLine with the same name
		// replaces the whole line.
		Line line = lines.get(lineName);
		if (line == null)
		{
			line = new Line(lineName);
			lines.put(lineName, line);
		}
		line.add(statistic);
	}

	/**
	 * Graph adds the line to itself
	 */
	public void addLine(Line line)
	{
		lines.put(line.getName(), line);
	}

	/**
	 * Property Access method  
	 */
	public void setLine(Line line)
	{
		addLine(line);
	}

	/**
	 * Method to get the latest data for a series.
	 */
	public Statistic getLast(String lineName)
	{
		Line line = lines.get(lineName);
		if (line == null)
		{
			return null;
		}
		return line.getLast();
	}

	/**
	 * Method to get the earliest date of any line.
	 */
	public int getMinimumDate()
	{
		// With no lines 3000 is returned as the minimum date.
		if ((lines == null) || (lines.size() == 0))
		{
			return 3000;
		}
		// Stays -1 if every line has a null first statistic.
		int minDate = -1;
		for (String lineName : lines.keySet())
		{
			Statistic stat = lines.get(lineName).getFirst();
			if (stat != null)
			{
				int date = stat.getDate();
				// Compares each line's first statistic only, so this is the earliest date only
				// when every line keeps its statistics in date order.
				if (minDate == -1 || date < minDate)
					minDate = date;
			}
		}
		return minDate;
	}
	
	/**
	 * Method returns the maximum value of any point on a 
	 * graph line.  
	 */
	public int getMaximumValue(String lineName)
	{
		if ((lines == null) || (lines.size() == 0))
		{
			// With no lines at all 100 is returned; a graph that has lines but not this one
			// returns -1.
			return 100;
		}
		int maxValue = -1;
		Line l = lines.get(lineName);
		if (l != null)
		{
			Statistic stat = l.getBiggest();
			if (stat != null)
			{
				// Narrowed from long to int, so values beyond the int range wrap.
				int sval = (int)stat.getValue();
				if (maxValue == -1 || sval > maxValue)
					maxValue = sval;
			}
		}
		return maxValue;
	}

	/**
	 * Method to get a list of all the lines in the structure.
	 */
	public Line[] getGraphLines()
	{
		if ((this.lines == null) || (this.lines.size() == 0))
		{
			return null;
		}
		// Array order follows HashMap iteration and is not stable between runs.
		Set keys = this.lines.keySet();
		Iterator iter = keys.iterator();
		Line[] array = new Line[keys.size()];
		int i = 0;
		while (iter.hasNext())
		{
			String name = (String)iter.next();
			array[i++] = lines.get(name);
		}
		return array;
	}

	/**
	 * Method to XML serialise the instance.
	 * 
	 * @param writer Stream to fill.
	 */
	@Override
	protected void writeXML(XMLWriter writer) throws ApplicationError
	{
		writer.addElement("last-date", lastDate);
		// Lines are written in HashMap order after the last date.
		for (String name : lines.keySet())
		{
			lines.get(name).toXML(writer);
		}
	}

	/**
	 * Method to get the name of this element for XML.
	 */
	@Override
	protected String getElementName()
	{
		return "graph";
	}

	/**
	 * Property Access method  
	 */
	public void setLastDate(int lastDate)
	{
		this.lastDate = lastDate;
	}

	/**
	 * Property Access method  
	 */
	public int getLastDate()
	{
		return lastDate;
	}


	/**
	 * Property Access method  
	 */
	public HashMap<String, Line> getLines()
	{
		return lines;
	}


	/**
	 * Property Access method  
	 */
	public void setLines(HashMap<String, Line> lines)
	{
		this.lines = lines;
	}
}
