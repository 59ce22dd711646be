package mot.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

import mot.common.lang.L;
import mot.common.setup.SetupOptions;
import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;

/**
 * The character of a player's race, from the race's setup options.
 */
public class PlayerCharacterBasic implements Serializable
{
	private final boolean resourceful;

	private final String[] missedTechnologies;

	private final int maxTimeBetweenFleets;

	private final double blockadeOrAttackProbability;

	/**
	 * Constructor.
	 */
	public PlayerCharacterBasic(SetupOptions options) throws ApplicationError
	{
		// parseBoolean gives true only for "true", in any case. Anything else, a null included,
		// gives false.
		resourceful = Boolean.parseBoolean(options.getOption("resourceful"));
		// This must not be null, because both loops over it below read it without a check.
		missedTechnologies = options.getOptionAsList("missed-technologies");
		maxTimeBetweenFleets = options.getOptionAsInt("max-time-between-fleets");
		blockadeOrAttackProbability = options.getOptionAsDouble("blockade-or-attack-probability");
	}

	/**
	 * True when the race repairs its crafts without repair units.
	 */
	public boolean isResourceful()
	{
		return resourceful;
	}

	/**
	 * The technologies the race cannot research.
	 */
	public TechnologyList getMissedTechnologiesAsList() throws ApplicationError
	{
		GeneralTechnologyList list = new GeneralTechnologyList();
		for (String name : missedTechnologies)
		{
			// An error from any lookup ends the whole call, and no partial list is returned.
			list.add(Technologies.getTechnology(name));
		}
		return list;
	}

	/**
	 * The lines describing the race's character and the resources it holds.
	 */
	public String[] getDescription(PlayerResources resources)
	{
		ArrayList<String> lines = new ArrayList<String>();
		if (resourceful)
		{
			lines.add(L.RESOURCEFUL_DESCRIPTION);
		}
		for (String name : missedTechnologies)
		{
			// The raw names from the options are used here, so a name that does not resolve to a
			// technology still shows.
			lines.add(L.CANNOT_RESEARCH + name);
		}
		// Null resources, or resources with no names, add no lines.
		for (int i = 0; resources != null && resources.getNames() != null && i < resources.getNames().length; i++)
		{
			lines.add(L.RESOURCE_HELD + resources.getNames()[i]);
		}
		return lines.toArray(new String[lines.size()]);
	}

	/**
	 * The most turns a computer player of this race waits between sending fleets.
	 */
	public int getMaxTimeBetweenFleets()
	{
		return maxTimeBetweenFleets;
	}

	/**
	 * The chance that a computer player's fleet attacks a planet rather than blockading it.
	 */
	public double getBlockadeOrAttackProbability()
	{
		return blockadeOrAttackProbability;
	}
}
