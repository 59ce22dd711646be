package mot.common.bean;

import java.io.Serializable;

import mot.common.setup.SetupOptions;

/**
 * What a human player chose for a new game: name (the race), setup options, portrait and
 * alignment.
 */
public class NewGameUserPlayerData implements Serializable
{
	private final String name;

	private final SetupOptions options;

	private final String portrait;

	private final String alignment;

	/**
	 * Constructor.
	 */
	public NewGameUserPlayerData(String name, SetupOptions options, String portrait, String alignment)
	{
		// All fields are final and set only here. The options object is held as passed, so the
		// same object is shared with the caller.
		this.name = name;
		this.options = options;
		this.portrait = portrait;
		this.alignment = alignment;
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
	public SetupOptions getOptions()
	{
		return options;
	}

	/**
	 * Access method.
	 */
	public String getPortrait()
	{
		return portrait;
	}

	/**
	 * Access method.
	 */
	public String getAlignment()
	{
		return alignment;
	}
}
