package mot.common.command_delegates;

/**
 * Request to deliver a transport's load at the planet it orbits, or to drop the load.
 */
public class TransportOrderCmdDeligate extends CommandDeligate
{
	/**
	 * The name of the transport at the planet it orbits.
	 */
	private final String transport;

	/**
	 * True drops the load; false delivers it.
	 */
	private final boolean delete;

	/**
	 * Constructor.
	 * 
	 * @param delete True to drop the load instead of delivering it.
	 */
	public TransportOrderCmdDeligate(String transport, boolean delete)
	{
		this.transport = transport;
		this.delete = delete;
	}

	/**
	 * The transport's name.
	 */
	public String getTransport()
	{
		return transport;
	}

	/**
	 * True to drop the load instead of delivering it.
	 */
	public boolean isDelete()
	{
		return delete;
	}
}
