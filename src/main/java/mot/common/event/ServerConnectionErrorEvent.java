package mot.common.event;

/**
 * The connection to the server failed.
 */
public class ServerConnectionErrorEvent extends MotEvent
{
	/**
	 * Updates are empty unless a caller adds some.
	 */
	private final String message;

	/**
	 * Constructor.
	 */
	public ServerConnectionErrorEvent(String message)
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
