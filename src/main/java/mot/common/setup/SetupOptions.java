package mot.common.setup;

import java.util.LinkedHashMap;
import java.util.Map;

import mot.common.util.ApplicationError;
import mot.common.xml.DomNode;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * A set of named options, such as the options of a new game or of a race; each option is an
 * element whose text is its value.
 */
public class SetupOptions extends XMLBean
{
	private final LinkedHashMap<String, String> options = new LinkedHashMap<String, String>();

	/**
	 * Constructor.
	 */
	public SetupOptions()
	{
	}

	/**
	 * Constructor reading each child element as an option.
	 */
	public SetupOptions(DomNode node)
	{
		for (DomNode child : node.getChildren())
		{
			// A repeated element name overwrites the earlier value but keeps the first one's
			// position.
			options.put(child.getName(), child.getValue());
		}
	}

	/**
	 * The value of the option, or null when it is not set.
	 */
	public String getOption(String name)
	{
		return options.get(name);
	}

	/**
	 * The value of an option that must be set.
	 */
	public String getMandatoryOption(String name) throws ApplicationError
	{
		// Goes through getOption, so a subclass's fallback applies here and to the parsing methods
		// too.
		String value = getOption(name);
		if (value == null)
		{
			throw new ApplicationError("No setup option " + name);
		}
		return value;
	}

	/**
	 * The value of an option that must be set, as a whole number.
	 */
	public int getOptionAsInt(String name) throws ApplicationError
	{
		// A missing option throws ApplicationError; text that is not a whole number throws
		// NumberFormatException.
		return Integer.parseInt(getMandatoryOption(name));
	}

	/**
	 * The value of an option that must be set, as a number.
	 */
	public double getOptionAsDouble(String name) throws ApplicationError
	{
		return Double.parseDouble(getMandatoryOption(name));
	}

	/**
	 * The value of the option as a list separated by commas; empty when it is not set.
	 */
	public String[] getOptionAsList(String name)
	{
		String value = getOption(name);
		// Spaces round commas are dropped and trailing empty items vanish, so "a , b," gives [a,
		// b]; an empty value gives no items.
		return ((value == null) || value.isEmpty()) ? new String[0] : value.split("\\s*,\\s*");
	}

	/**
	 * The names of the options set here.
	 */
	public String[] getOptionNames()
	{
		return options.keySet().toArray(new String[options.size()]);
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		for (Map.Entry<String, String> e : options.entrySet())
		{
			w.addElement(e.getKey(), e.getValue());
		}
	}

	@Override
	protected String getElementName()
	{
		return "setup-options";
	}
}
