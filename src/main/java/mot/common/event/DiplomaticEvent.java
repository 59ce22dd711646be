package mot.common.event;

import java.io.Serializable;

/**
 * Something that passed between a player and another race, kept with the player's details: the
 * other race's name and the message.
 */
public class DiplomaticEvent implements Serializable
{
	/**
	 * Holds the other race's name, not the player's own.
	 */
	private final String player;

	private final String message;

	/**
	 * Constructor.
	 */
	public DiplomaticEvent(String player, String message)
	{
		this.player = player;
		this.message = message;
	}

	/**
	 * The other race's name.
	 */
	public String getPlayer()
	{
		return player;
	}

	/**
	 * Access method.
	 */
	public String getMessage()
	{
		return message;
	}
}
