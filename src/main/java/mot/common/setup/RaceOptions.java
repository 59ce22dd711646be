package mot.common.setup;

/**
 * The options of a race: its own options, and for those it does not set, the general options.
 */
public class RaceOptions extends SetupOptions
{
	private final String race;

	/**
	 * May be null, in which case every option comes from the general options.
	 */
	private final SetupOptions raceOptions;

	private final SetupOptions general;

	/**
	 * Constructor.
	 * 
	 * @param race        The race's name.
	 * @param raceOptions The race's own options, or null.
	 * @param general     The general options.
	 */
	public RaceOptions(String race, SetupOptions raceOptions, SetupOptions general)
	{
		this.race = race;
		this.raceOptions = raceOptions;
		this.general = general;
	}

	/**
	 * Access method.
	 */
	public String getRace()
	{
		return race;
	}

	@Override
	public String getOption(String name)
	{
		// A race value wins even when empty; only a missing one falls back to general.
		String value = (raceOptions == null) ? null : raceOptions.getOption(name);
		return (value == null) ? general.getOption(name) : value;
	}
}
