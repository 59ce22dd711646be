/*
 * Runs the Swing client against a separate server JVM and against a local socket pair, to check
 * the multiplayer path end to end. Before the tests, a free port is picked and a server process is
 * launched with it, and the test waits for that process's first output line before it starts the
 * client. newGameOnPort drives the start menu's multiplayer dialog and types a port into it. One
 * test plays a turn through the launched server and one points at a port nobody listens on. The
 * third test builds a RemoteServerConnection directly and uses a listener that drops the first
 * connection and answers the second.
 */
package mot.client.swing.window.etc;

import static mot.client.swing.window.main.MainWindowTest.await;
import static mot.client.swing.window.main.MainWindowTest.click;
import static mot.client.swing.window.main.MainWindowTest.find;
import static mot.client.swing.window.main.MainWindowTest.onGui;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.CommandResponseProcessor;
import mot.client.proxy.ProxyStore;
import mot.client.swing.window.common.actions.NewGameButton;
import mot.client.swing.window.main.MainWindow;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.MotSocket;
import mot.common.coms.protocols.RemoteServerConnection;
import mot.common.designs.CraftDesigns;
import mot.common.lang.L;
import mot.common.util.PropertyManager;
import mot.engine.MotEngine;

public class MultiPlayerTest
{
	/**
	 * Server JVM started once for the class and destroyed after all tests.
	 */
	private static Process server;

	/**
	 * Port handed to the server process at start and typed into the new game window by the first
	 * test.
	 */
	private static int port;

	/** The server's end of the connection the receive thread reads after a failed read. */
	private static Socket open;

	/**
	 * Binding port 0 makes the operating system choose an unused port; the probe is closed on
	 * return, so the caller binds that port afresh.
	 */
	private static int freePort() throws Exception
	{
		try (ServerSocket probe = new ServerSocket(0))
		{
			return probe.getLocalPort();
		}
	}

	@BeforeClass
	public static void startTheStandInServerAndTheClient() throws Exception
	{
		port = freePort();
		// Uses the java launcher of the running JDK to run a single .java source file, with
		// target/classes on the class path and the port as its only argument; stderr is merged
		// into stdout so one reader sees both.
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", "target/classes", "stubs/StandInServer.java",
				Integer.toString(port)).redirectErrorStream(true).start();
		// Blocks until the server prints its first line or its output ends, so the client is not
		// started before that point; the line itself is discarded.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		MainWindow.main(new String[0]);
	}

	@AfterClass
	public static void stopTheServer()
	{
		server.destroy();
	}

	/**
	 * Opens the multiplayer new game window from the start menu, gives it the server's port, and
	 * presses OK.
	 */
	private static void newGameOnPort(int serverPort) throws Exception
	{
		// The main window is created asynchronously by main, so its instance is polled for until
		// it exists.
		await(() -> MainWindow.getExestingInstance());
		onGui(() -> MainWindow.getExestingInstance().showStartMenu());
		click(L.multiPlayerGame);
		// The port field is located by its current text, which is expected to equal the
		// server.port property as loaded here.
		String shown = PropertyManager.load().getProperty("server.port");
		// Returns null, and so keeps polling, until the top window is the NewGameWindow and that
		// field is showing in it.
		JTextField portField = await(() -> MainWindow.getExestingInstance().getTopWindow() instanceof NewGameWindow ? find(MainWindow
				.getExestingInstance().getTopWindow(), JTextField.class, shown) : null);
		onGui(() -> portField.setText(Integer.toString(serverPort)));
		click(L.ok);
	}

	@Test
	public void aGameOnTheServerIsPlayedThroughTheSocket() throws Exception
	{
		newGameOnPort(port);
		// A non-null galaxy map configuration is the sign that the game has started on the client.
		assertNotNull(await(() -> MainWindow.getExestingInstance().getGalaxyMapConfiguration()));
		// No local engine instance exists, so the game state reached the client only over the
		// socket.
		assertNull(MotEngine.instance);
		PlanetDelegate home = MainWindow.getOwner().getHomePlanet();
		onGui(() -> ProxyStore.getInstance().setProjectCmd(home, CraftDesigns.getInstance().get("Scout"), 0, false, null, null));
		// The project appears on the home planet delegate only after the command has gone to the
		// server and the new state has come back.
		assertNotNull(await(() -> home.getProject()));
		// The date is captured before the click, so waiting for date + 1 (for example 7 then 8)
		// proves that exactly one turn ended through the server.
		int date = DeligateCacheManager.getDate();
		AbstractButton endTurn = find(MainWindow.getExestingInstance().getGalaxyMapListener().getView(), AbstractButton.class, L.endTurnButton);
		onGui(endTurn::doClick);
		assertNotNull(await(() -> DeligateCacheManager.getDate() == date + 1 ? true : null));
	}

	@Test
	public void withNoServerTheClientSaysSoAndStaysAtTheStartMenu() throws Exception
	{
		// A freshly probed port is closed again, so the connect attempt finds no listener.
		newGameOnPort(freePort());
		JDialog message = await(() -> {
			for (Window w : Window.getWindows())
			{
				// Only showing dialogs are searched, and only for an option pane whose message
				// matches the failure text, so other dialogs are passed over.
				JOptionPane pane = (w instanceof JDialog && w.isShowing()) ? find((JDialog)w, JOptionPane.class, null) : null;
				if (pane != null && L.failedToConnect.equals(pane.getMessage()))
				{
					return (JDialog)w;
				}
			}
			return null;
		});
		// Disposing the message dialog is what lets the client return to the start menu.
		onGui(message::dispose);
		// The multiplayer button showing again in the top window shows that the client went back
		// to the start menu instead of into a game.
		assertNotNull(await(() -> find(MainWindow.getExestingInstance().getTopWindow(), NewGameButton.class, L.multiPlayerGame)));
	}

	@Test
	public void withNoEventProcessorAFailedReadLeavesTheConnectionReceiving() throws Exception
	{
		// One-element array, so the anonymous processor can store the result from the connection's
		// receive thread where the test thread can read it.
		CommandResult[] received = new CommandResult[1];
		RemoteServerConnection connection = new RemoteServerConnection(new CommandResponseProcessor()
		{
			@Override
			public void process(CommandResult result)
			{
				received[0] = result;
			}
		}, null);
		try (ServerSocket listener = new ServerSocket(0))
		{
			// Plays the server side: the first accepted connection is closed at once so the
			// client's read fails, and the second one is answered with a single CommandResult.
			Thread serverSide = new Thread(() -> {
				try
				{
					Socket closed = listener.accept();
					new MotSocket(closed);
					closed.close();
					// Kept in a static field so the second connection stays referenced after this
					// thread ends.
					open = listener.accept();
					new MotSocket(open)._write(new CommandResult());
				}
				catch (Exception e)
				{
					// Wrapped so the lambda can throw; the exception ends this thread, and join
					// below still returns.
					throw new RuntimeException(e);
				}
			});
			serverSide.start();
			// This first connection is accepted and then closed by the server side.
			connection.connect("localhost:" + listener.getLocalPort());
			// The read of the closed connection fails before the connection is made again.
			Thread.sleep(500);
			// Reconnects to the same listener, which now accepts the second connection and writes
			// the result.
			connection.connect("localhost:" + listener.getLocalPort());
			// Joining before the try block ends keeps the listener open until the server thread
			// has written its result.
			serverSide.join();
		}
		// A result reaching the processor shows that receiving went on after the failed read with
		// no event processor given.
		assertNotNull(await(() -> received[0]));
	}
}
