package mot.common.event;

import mot.common.technology.Technology;

/**
 * The player's spies stole a technology from another player.
 */
public class TechnologyStolenEvent extends MotEvent
{
	/**
	 * The player robbed; the thief is the player who gets this event.
	 */
	private final String giver;

	private final Technology technology;

	/**
	 * Constructor.
	 * 
	 * @param giver The name of the player robbed.
	 */
	public TechnologyStolenEvent(String giver, Technology technology)
	{
		this.giver = giver;
		this.technology = technology;
	}

	/**
	 * The name of the player robbed.
	 */
	public String getGiver()
	{
		return giver;
	}

	/**
	 * Access method.
	 */
	public Technology getTechnology()
	{
		return technology;
	}
}
