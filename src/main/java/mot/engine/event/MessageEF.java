package mot.engine.event;

import mot.common.event.MotEvent;

/**
 * A message from the engine to a player.
 */
public class MessageEF extends MotEvent
{
	/**
	 * The text as given to the constructor.
	 */
	private final String message;

	/**
	 * Constructor.
	 */
	public MessageEF(String message)
	{
		this.message = message;
	}

	/**
	 * Access method.
	 */
	public String getMessage()
	{
		return message;
	}
}
