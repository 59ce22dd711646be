package mot.client.swing.config;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * The named images of the client, read once from data/image_config.xml.
 */
public class ImageConfigFactory extends XMLBean
{
	private static ImageConfigFactory instance;

	private ArrayList<ImageConfig> configs = new ArrayList<ImageConfig>();

	/**
	 * The images, read on first use.
	 */
	public static synchronized ImageConfigFactory getInstance() throws ApplicationError
	{
		// Synchronized, so concurrent first calls read the file only once.
		if (instance == null)
		{
			preLoad();
		}
		return instance;
	}

	/**
	 * Reads the images now.
	 */
	public static synchronized void preLoad() throws ApplicationError
	{
		// The leading slash resolves from the classpath root. Each call replaces the instance, and
		// callers keep the old one.
		instance = (ImageConfigFactory)XMLBean.read(ImageConfigFactory.class.getResourceAsStream("/data/image_config.xml"), ImageConfigFactory.class);
	}

	/**
	 * Property Access method for the XML reader: adds an image.
	 */
	public void setImageConfig(ImageConfig config)
	{
		configs.add(config);
	}

	/**
	 * The image of that name.
	 */
	public ImageConfig getImageConfig(String name) throws ApplicationError
	{
		for (ImageConfig c : configs)
		{
			// Linear search with an exact, case-sensitive match; with duplicate names the first
			// one wins.
			if (c.getName().equals(name))
			{
				return c;
			}
		}
		// An unknown name is an error, never null.
		throw new ApplicationError("No image config " + name);
	}

	/**
	 * The flag of the player colour of that name.
	 */
	public ImageConfig getFlagConfig(String colourName) throws ApplicationError
	{
		// For example, colour "Red" gives "Flag_Red".
		return getImageConfig("Flag_" + colourName);
	}

	/**
	 * The image of that name.
	 */
	public static ImageConfig getConfigForImage(String name) throws ApplicationError
	{
		return getInstance().getImageConfig(name);
	}

	/**
	 * The path of the image of that name.
	 */
	public static String getImageForConfig(String name) throws ApplicationError
	{
		// Throws for an unknown name, or when the file cannot be read.
		return getConfigForImage(name).getImage();
	}

	/**
	 * The image of that name, or null after logging the failure.
	 */
	public static ImageConfig getImageConfigNoError(String name)
	{
		try
		{
			return getConfigForImage(name);
		}
		catch (ApplicationError e)
		{
			// Also catches a failure to read the file, since getInstance runs inside.
			Logger.logError("ImageConfigFactory.getImageConfigNoError() " + name, e);
			// Callers must check for null.
			return null;
		}
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		for (ImageConfig c : configs)
		{
			c.toXML(w);
		}
	}

	@Override
	protected String getElementName()
	{
		return "image-configs";
	}
}
