package mot.client.coms;

import javax.swing.SwingUtilities;

import mot.client.event.MotClientEventProcessor;
import mot.client.proxy.CommandResponseProcessor;
import mot.client.proxy.LocalServerProxy;
import mot.client.proxy.RemoteConnectionServerProxy;
import mot.common.command_delegates.CommandDeligate;
import mot.common.coms.protocols.ServerConnection;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command_handlers.MessageHandlerBase;

/**
 * The connection to the engine running in this program: a request runs at once, as the player
 * the connection was made for; a refusal or failure is thrown to the sender, and the result goes
 * to the GUI thread.
 */
public class LocalServerConnection implements ServerConnection
{
	private final LocalServerProxy proxy;

	private final CommandResponseProcessor responseProcessor;

	private final MotClientEventProcessor eventProcessor;

	private String userName;

	/**
	 * Constructor.
	 */
	public LocalServerConnection(LocalServerProxy proxy, CommandResponseProcessor responseProcessor, MotClientEventProcessor eventProcessor)
	{
		this.proxy = proxy;
		this.responseProcessor = responseProcessor;
		this.eventProcessor = eventProcessor;
	}

	/**
	 * Connects to the engine running as the player of that name, whose events then come to this
	 * connection's event processor.
	 */
	@Override
	public void connect(String playerName) throws ApplicationError
	{
		// The player is checked before the name is stored, so a failed connect keeps the previous
		// name.
		if (MotEngine.instance == null || MotEngine.instance.getPlayersNotNull().getUserPlayer(playerName) == null)
		{
			throw new ApplicationError("No user player " + playerName);
		}
		userName = playerName;
		// From here the engine sends that player's events to this connection's processor.
		MotEngine.instance.setEventProcessor(playerName, eventProcessor);
	}

	@Override
	public void disconnect()
	{
		// Only the name is cleared; the processor set with the engine on connect is not touched
		// here.
		userName = null;
	}

	@Override
	public boolean isConnected()
	{
		return userName != null;
	}

	@Override
	public void send(CommandDeligate article) throws ApplicationError, ValidationError
	{
		// Dispatch runs at once on the calling thread, so a refusal or failure is thrown before
		// anything is queued. Only the result goes to the GUI thread.
		SendResponseToGuiThread.send(responseProcessor, MessageHandlerBase.dispatch(article, userName, eventProcessor));
	}

	/**
	 * Starts the next queued battle on the GUI thread, after the work queued there.
	 */
	public void addStartNextBattleToQueue()
	{
		// Queuing on the GUI thread lets the results and events queued earlier be processed before
		// the battle starts.
		SwingUtilities.invokeLater(() -> {
			try
			{
				MotEngine.instance.startNextBattle();
			}
			catch (ApplicationError e)
			{
				// A failed battle is only logged; nobody is told of it.
				Logger.logError("LocalServerConnection.addStartNextBattleToQueue() the battle failed", e);
			}
		});
	}

	@Override
	public LocalServerProxy getLocalServerProxy()
	{
		return proxy;
	}

	@Override
	public RemoteConnectionServerProxy getRemoteConnectionServerProxy()
	{
		return null;
	}

	@Override
	public boolean supportsRemoteConnection()
	{
		return false;
	}
}
