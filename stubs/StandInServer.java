/*
 * STAND-IN GAME SERVER. The project does not hold the game's real server; this is a plain stand-in
 * that lets the client's multiplayer path run. It listens on the port given on its command line,
 * creates the game a client's new-game request asks for with the engine's own MotFactory, runs every
 * further request through the engine's own handlers, writes each result back with its request's
 * sequence number, and sends the client the engine's events for its player. Engine work runs on the
 * one event-dispatch thread, as in a local game, so that battles queue after each other there.
 *
 * Start it from the project folder, after `mvn -B -q package -DskipTests`:
 *     java -cp target/mot-1.0-SNAPSHOT.jar stubs/StandInServer.java 4000
 */

import java.net.ServerSocket;

import javax.swing.SwingUtilities;

import mot.client.proxy.LocalServerProxy;
import mot.client.proxy.ProxyStore;
import mot.common.bean.NewGameUserPlayerData;
import mot.common.command_delegates.CommandDeligate;
import mot.common.command_delegates.NewGameCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.coms.protocols.MotSocket;
import mot.common.util.ApplicationError;
import mot.common.util.PropertyManager;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.command_handlers.MessageHandlerBase;
import mot.engine.setup.MotFactory;

public class StandInServer
{
	public static void main(String[] args) throws Exception
	{
		PropertyManager.load();
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0])))
		{
			System.out.println("Stand-in server listening on port " + server.getLocalPort());
			while (true)
			{
				MotSocket client = new MotSocket(server.accept());
				new Thread(() -> serve(client)).start();
			}
		}
	}

	/**
	 * Answers one client's requests until it goes.
	 */
	private static void serve(MotSocket client)
	{
		String[] player = new String[1];
		ClientEventProcessor events = event -> {
			try
			{
				client._write(event);
			}
			catch (java.io.IOException e)
			{
				throw new ApplicationError("The client has gone", e);
			}
		};
		try
		{
			while (true)
			{
				CommandDeligate request = (CommandDeligate)client._read();
				CommandResult[] result = new CommandResult[1];
				SwingUtilities.invokeAndWait(() -> result[0] = run(request, player, events));
				client._write(result[0]);
			}
		}
		catch (Exception e)
		{
			System.out.println("Client gone: " + e);
		}
	}

	/**
	 * Runs the request on the engine; a refusal or failure goes back in the result.
	 */
	private static CommandResult run(CommandDeligate request, String[] player, ClientEventProcessor events)
	{
		CommandResult result = new CommandResult();
		try
		{
			if (request instanceof NewGameCmdDeligate)
			{
				NewGameCmdDeligate newGame = (NewGameCmdDeligate)request;
				player[0] = newGame.getPlayer().getName();
				MotFactory.create(true, true, 1.0, null, newGame.getQtyPlanets(), newGame.getQtyComputerPlayers(), newGame.getGalaxySize(),
						new NewGameUserPlayerData[] { newGame.getPlayer() }, false);
				// The engine's battles queue the next battle through the program's local connection.
				ProxyStore.setInstance(new LocalServerProxy(player[0]));
				MotEngine.instance.setEventProcessor(player[0], events);
			}
			else
			{
				result = MessageHandlerBase.dispatch(request, player[0], events);
			}
		}
		catch (ValidationError e)
		{
			result.setValidationError(e.getMessage());
		}
		catch (ApplicationError | RuntimeException e)
		{
			e.printStackTrace();
			result.setApplicationError(String.valueOf(e.getMessage()));
		}
		result.setSequence(request.getSequence());
		return result;
	}
}
