package mot.common.setup;

import mot.common.util.ApplicationError;
import mot.common.xml.DomNode;

/**
 * The relics that a new galaxy can hold, read once from data/relics.xml: each option is a relic
 * with the technology it gives its finder.
 */
public class RelicsFactory
{
	private static SetupOptions relics;

	/**
	 * The relics.
	 */
	public static synchronized SetupOptions getRelics() throws ApplicationError
	{
		if (relics == null)
		{
			// Every child of the file's root is one relic option.
			relics = new SetupOptions(DomNode.parse(RelicsFactory.class.getResourceAsStream("/data/relics.xml")));
		}
		return relics;
	}

	/**
	 * Reads the relics now.
	 */
	public static void preLoad() throws ApplicationError
	{
		// Unlike the other preLoads, this does not read the file again once the relics are held.
		getRelics();
	}
}
