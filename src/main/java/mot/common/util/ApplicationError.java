package mot.common.util;

/**
 * Checked exception for an internal failure of the program.
 */
public class ApplicationError extends Exception
{
	/**
	 * Constructor.
	 */
	public ApplicationError()
	{
	}

	/**
	 * Constructor.
	 */
	public ApplicationError(String message)
	{
		// Message only; use the constructor with a cause when wrapping another exception.
		super(message);
	}

	/**
	 * Constructor wrapping the failure that caused this one.
	 */
	public ApplicationError(String message, Throwable cause)
	{
		super(message, cause);
	}
}
