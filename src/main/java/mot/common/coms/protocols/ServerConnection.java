package mot.common.coms.protocols;

import mot.client.proxy.LocalServerProxy;
import mot.client.proxy.RemoteConnectionServerProxy;
import mot.common.command_delegates.CommandDeligate;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * A client's connection to the engine.
 */
public interface ServerConnection
{
	/**
	 * Connects to the server at the address.
	 */
	void connect(String addr) throws ApplicationError, ValidationError;

	/**
	 * Ends the connection.
	 */
	void disconnect();

	/**
	 * Access method.
	 */
	boolean isConnected();

	/**
	 * Sends a request; its result comes back to the connection's response processor.
	 */
	void send(CommandDeligate article) throws ApplicationError, ValidationError;

	/**
	 * The proxy of an in-process engine, or null.
	 */
	LocalServerProxy getLocalServerProxy();

	/**
	 * The proxy of a server reached over the network, or null.
	 */
	RemoteConnectionServerProxy getRemoteConnectionServerProxy();

	/**
	 * True when other clients can connect to the engine behind this connection.
	 */
	boolean supportsRemoteConnection();
}
