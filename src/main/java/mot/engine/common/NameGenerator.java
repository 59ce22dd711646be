package mot.engine.common;

import java.util.HashMap;

import mot.common.xml.XMLBean;

/**
 * Gives unique names: a prefix and the prefix's next number, from 1; a number is never given
 * twice.
 */
public class NameGenerator extends XMLBean
{
	private HashMap<String, Integer> counters = new HashMap<String, Integer>();

	/**
	 * The next name with the prefix, e.g. "task_1", then "task_2".
	 */
	public String getNextName(String prefix)
	{
		// merge stores 1 for a new prefix and otherwise adds 1. The stored value is the number
		// given.
		int next = counters.merge(prefix, 1, Integer::sum);
		// No separator is added, so the prefix "task_" gives "task_1".
		return prefix + next;
	}

	@Override
	protected String getElementName()
	{
		return "name-generator";
	}
}
