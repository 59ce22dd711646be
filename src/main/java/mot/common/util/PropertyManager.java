package mot.common.util;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Static access to the program's properties, read once from the file mot.properties on the class
 * path.
 */
public class PropertyManager
{
	private static final String FILE = "/mot.properties";

	private static Properties properties;

	/**
	 * Reads the properties file, once.
	 */
	public static synchronized Properties load() throws ApplicationError
	{
		if (properties == null)
		{
			try (InputStream in = PropertyManager.class.getResourceAsStream(FILE))
			{
				if (in == null)
				{
					throw new ApplicationError("No properties file " + FILE);
				}
				Properties loaded = new Properties();
				loaded.load(in);
				// Assigned only after a full read, so a failed read leaves it null and the next
				// call tries again.
				properties = loaded;
			}
			catch (IOException e)
			{
				throw new ApplicationError("Cannot read " + FILE, e);
			}
		}
		return properties;
	}

	/**
	 * Returns the value of a property that must be set.
	 */
	public static String getMandatory(String key) throws ApplicationError
	{
		String value = load().getProperty(key);
		if (value == null)
		{
			throw new ApplicationError("No property " + key);
		}
		// Trailing spaces, which Properties keeps, are dropped here.
		return value.trim();
	}

	/**
	 * Returns a colour property written as red,green,blue.
	 */
	public static Color getMandatoryAsColor(String key) throws ApplicationError
	{
		return getMandatoryAsColor(key, 1.0);
	}

	/**
	 * Returns a colour property written as red,green,blue, with the given opacity (0 to 1).
	 */
	public static Color getMandatoryAsColor(String key, double opacity) throws ApplicationError
	{
		String[] parts = getMandatory(key).split(",");
		try
		{
			// Opacity 0.5 gives alpha round(127.5) = 128. Fewer than three parts, a non-number, or
			// a part or alpha outside 0 to 255 throws, and the catch below handles it.
			return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()),
					(int)Math.round(255 * opacity));
		}
		catch (RuntimeException e)
		{
			throw new ApplicationError("Property " + key + " is not a colour red,green,blue", e);
		}
	}

	/**
	 * As getMandatoryAsColor, but logs a failure and returns null.
	 */
	public static Color getMandatoryAsColorNoError(String key)
	{
		try
		{
			return getMandatoryAsColor(key);
		}
		catch (ApplicationError e)
		{
			Logger.logError("PropertyManager.getMandatoryAsColorNoError()", e);
			return null;
		}
	}

	/**
	 * True in a development build, where the development switches work.
	 */
	public static boolean isDevelopment() throws ApplicationError
	{
		// Only "true", in any case, enables it; a missing property throws rather than giving
		// false.
		return Boolean.parseBoolean(getMandatory("development"));
	}
}
