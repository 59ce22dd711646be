package mot.common.util;

/**
 * Checked exception for a player's action that the rules of the game refuse; its message is shown
 * to the player.
 */
public class ValidationError extends Exception
{
	/**
	 * Constructor.
	 */
	public ValidationError(String message)
	{
		// Shown to the player as written, so word it for them.
		super(message);
	}
}
