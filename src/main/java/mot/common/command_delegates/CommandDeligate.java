package mot.common.command_delegates;

/**
 * Base of the requests a client sends; the client numbers each one as it sends it.
 */
public abstract class CommandDeligate implements Request
{
	/**
	 * Zero until the client numbers the request; the result carries the same number back.
	 */
	private int sequence;

	@Override
	public int getSequence()
	{
		return sequence;
	}

	@Override
	public void setSequence(int sequence)
	{
		this.sequence = sequence;
	}
}
