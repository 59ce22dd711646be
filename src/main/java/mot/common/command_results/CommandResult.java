package mot.common.command_results;

import java.io.Serializable;

/**
 * The engine's answer to a request, with the request's sequence number. A request the rules
 * refused carries the refusal's message; one that failed carries the failure's message.
 */
public class CommandResult implements Serializable
{
	/**
	 * Copied from the request, so the client can pair this result with the request that caused it.
	 */
	private int sequence;

	/**
	 * Null when the request asks for no value.
	 */
	private Serializable value;

	/**
	 * Null unless the rules refused the request; this is separate from applicationError.
	 */
	private String validationError;

	/**
	 * Null unless the request failed.
	 */
	private String applicationError;

	/**
	 * Access method.
	 */
	public int getSequence()
	{
		return sequence;
	}

	/**
	 * Property Access method.
	 */
	public void setSequence(int sequence)
	{
		this.sequence = sequence;
	}

	/**
	 * The value the request asked for, such as the money a sale brought, or null.
	 */
	public Serializable getValue()
	{
		return value;
	}

	/**
	 * Property Access method.
	 */
	public void setValue(Serializable value)
	{
		this.value = value;
	}

	/**
	 * Why the rules refused the request, or null.
	 */
	public String getValidationError()
	{
		return validationError;
	}

	/**
	 * Property Access method.
	 */
	public void setValidationError(String validationError)
	{
		this.validationError = validationError;
	}

	/**
	 * Why the request failed, or null.
	 */
	public String getApplicationError()
	{
		return applicationError;
	}

	/**
	 * Property Access method.
	 */
	public void setApplicationError(String applicationError)
	{
		this.applicationError = applicationError;
	}
}
