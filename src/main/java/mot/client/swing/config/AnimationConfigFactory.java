package mot.client.swing.config;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * The animations of the client, read once from data/animation_config.xml.
 */
public class AnimationConfigFactory extends XMLBean
{
	private static AnimationConfigFactory instance;

	private ArrayList<AnimationConfig> configs = new ArrayList<AnimationConfig>();

	/**
	 * The animations, read on first use.
	 */
	public static synchronized AnimationConfigFactory getInstance() throws ApplicationError
	{
		// Synchronized, so concurrent first calls read the file only once.
		if (instance == null)
		{
			preLoad();
		}
		return instance;
	}

	/**
	 * Reads the animations now.
	 */
	public static synchronized void preLoad() throws ApplicationError
	{
		// The leading slash resolves from the classpath root. Each call replaces the instance, and
		// callers keep whatever they already hold.
		instance = (AnimationConfigFactory)XMLBean.read(AnimationConfigFactory.class.getResourceAsStream("/data/animation_config.xml"),
				AnimationConfigFactory.class);
	}

	/**
	 * Property Access method for the XML reader: adds an animation.
	 */
	public void setAnimationConfig(AnimationConfig config)
	{
		// Called once per animation in the file, keeping the file's order.
		configs.add(config);
	}

	/**
	 * The animation of the asteroid ring around a planet.
	 */
	public AnimationConfig getAsteroidRingAnimationConfig() throws ApplicationError
	{
		for (AnimationConfig c : configs)
		{
			// The exact name is matched and the first match wins; a missing animation is an error,
			// never null.
			if (c.getName().equals("AsteroidRing"))
			{
				return c;
			}
		}
		throw new ApplicationError("No asteroid ring animation");
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		for (AnimationConfig c : configs)
		{
			c.toXML(w);
		}
	}

	@Override
	protected String getElementName()
	{
		return "animation-configs";
	}
}
