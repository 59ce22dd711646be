package mot.common.setup;

import java.util.LinkedHashMap;

import mot.common.util.ApplicationError;
import mot.common.xml.DomNode;

/**
 * The setup options of a new game, read once from data/setup_options.xml: the general options and
 * the options of each race.
 */
public class OptionsFactory
{
	private static SetupOptions general;

	private static LinkedHashMap<String, SetupOptions> races;

	/**
	 * Reads the file once; a non-null general marks a finished load.
	 */
	private static synchronized void load() throws ApplicationError
	{
		if (general == null)
		{
			DomNode root = DomNode.parse(OptionsFactory.class.getResourceAsStream("/data/setup_options.xml"));
			races = new LinkedHashMap<String, SetupOptions>();
			for (DomNode race : root.getChildren())
			{
				// Only children named race become races, keyed by their name attribute, in file
				// order.
				if (race.getName().equals("race"))
				{
					races.put(race.getAttribute("name"), new SetupOptions(race));
				}
			}
			// Set last, so a read that throws earlier leaves general null and the next call reads
			// again.
			general = new SetupOptions(root.getChild("general"));
		}
	}

	/**
	 * The general options.
	 */
	public static SetupOptions getGeneralOptions() throws ApplicationError
	{
		load();
		return general;
	}

	/**
	 * The options of the race, over the general options.
	 */
	public static SetupOptions getSetupOptions(String race) throws ApplicationError
	{
		load();
		SetupOptions options = races.get(race);
		if (options == null)
		{
			throw new ApplicationError("No race " + race);
		}
		// The race's values win; options the race lacks fall back to the general ones.
		return new RaceOptions(race, options, general);
	}

	/**
	 * The names of the races a player can choose.
	 */
	public static String[] getRaceNames() throws ApplicationError
	{
		load();
		return races.keySet().toArray(new String[races.size()]);
	}
}
