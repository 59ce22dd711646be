package mot.common.util;

import java.io.Serializable;

/**
 * A name with a value.
 */
public class NameValuePair implements Serializable
{
	/**
	 * Final fields: a pair never changes, so BasicNameValueList replaces whole pairs.
	 */
	private final String name;

	private final String value;

	/**
	 * Constructor.
	 */
	public NameValuePair(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	/**
	 * Access method.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Access method.
	 */
	public String getValue()
	{
		return value;
	}
}
