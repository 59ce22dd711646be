package mot.client.proxy;

import mot.client.coms.LocalServerConnection;
import mot.client.event.MotClientEventProcessor;
import mot.common.util.ApplicationError;

/**
 * The requests of a client to the engine running in this program, as one of its user players.
 */
public class LocalServerProxy extends ServerProxy
{
	/**
	 * Constructor: connects to the engine running as the user player of that name.
	 */
	public LocalServerProxy(String userName) throws ApplicationError
	{
		// The connection gets this proxy, the result processor and an event processor before
		// connect is called, so both processors are in place once the engine answers.
		connection = new LocalServerConnection(this, responseProcessor, new MotClientEventProcessor());
		((LocalServerConnection)connection).connect(userName);
	}
}
