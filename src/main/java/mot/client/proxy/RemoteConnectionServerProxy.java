package mot.client.proxy;

import mot.client.event.MotClientEventProcessor;
import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.Size;
import mot.common.command_delegates.NewGameCmdDeligate;
import mot.common.coms.protocols.RemoteServerConnection;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * The requests of a client to a game server over the network.
 */
public class RemoteConnectionServerProxy extends ServerProxy
{
	/**
	 * Constructor: connects to the server at the address "host:port".
	 */
	public RemoteConnectionServerProxy(String addr) throws ApplicationError, ValidationError
	{
		// Both processors are handed to the connection before it connects, so results and events
		// that arrive afterwards have somewhere to go.
		connection = new RemoteServerConnection(responseProcessor, new MotClientEventProcessor());
		connection.connect(addr);
	}

	/**
	 * Asks the server for a new game with the player's choices; the player plays it through this
	 * connection.
	 */
	public void newGameCmd(NewGameUserPlayerData player, Size galaxySize, int qtyPlanets, int qtyComputerPlayers, CompletedCallback callback)
			throws ApplicationError, ValidationError
	{
		// The new game's answer comes back through the callback, like any other request numbered
		// by send.
		send(new NewGameCmdDeligate(player, galaxySize, qtyPlanets, qtyComputerPlayers), callback);
	}
}
